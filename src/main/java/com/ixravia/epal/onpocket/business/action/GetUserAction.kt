/*
 * A concrete subclass that passes a non-null employeeEmail string unchanged to
 * GetUserActionGenerated.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetUserActionGenerated

class GetUserAction(employeeEmail: String) : GetUserActionGenerated(employeeEmail)
