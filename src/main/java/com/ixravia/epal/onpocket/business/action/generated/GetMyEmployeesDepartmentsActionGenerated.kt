/*
 * Abstract ActionBase subtype carrying no state beyond whatever ActionBase itself defines.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetMyEmployeesDepartmentsActionGenerated : ActionBase()
