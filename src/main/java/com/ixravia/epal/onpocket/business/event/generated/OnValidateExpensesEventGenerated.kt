/*
 * Abstract event bound to an action, carrying a nullable, reassignable list of ExpenseModel
 * entries held in expensesList.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.ExpenseModel

abstract class OnValidateExpensesEventGenerated(
    action: ActionBase,
    expensesList: List<ExpenseModel>?
) : EventBase(action)
{
    var expensesList: List<ExpenseModel>? = expensesList
}
