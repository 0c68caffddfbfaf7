/*
 * Abstract event bound to an action, carrying a nullable, reassignable list of ExpenseModel
 * entries rather than a single expense.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.ExpenseModel

abstract class OnTeamExpensesEventGenerated(
    action: ActionBase,
    expenses: List<ExpenseModel>?
) : EventBase(action)
{
    var expenses: List<ExpenseModel>? = expenses
}
