/*
 * Abstract ActionBase subtype with no constructor arguments and no members declared here.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetMyEmployeesWithExpensesActionGenerated : ActionBase()
