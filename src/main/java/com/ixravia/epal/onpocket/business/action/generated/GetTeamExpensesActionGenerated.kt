/*
 * Abstract ActionBase subtype with an empty constructor and no members of its own.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetTeamExpensesActionGenerated : ActionBase()
