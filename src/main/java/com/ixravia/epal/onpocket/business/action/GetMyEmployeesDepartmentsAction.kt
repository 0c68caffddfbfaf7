/*
 * Takes no arguments and adds no logic beyond its generated parent class.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetMyEmployeesDepartmentsActionGenerated

class GetMyEmployeesDepartmentsAction : GetMyEmployeesDepartmentsActionGenerated()
