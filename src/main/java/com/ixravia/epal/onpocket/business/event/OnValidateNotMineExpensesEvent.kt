/*
 * Declares a concrete event whose constructor forwards its action and nullable expensesList of
 * ExpenseModel unchanged to OnValidateNotMineExpensesEventGenerated, adding no members of its own.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.business.event.generated.OnValidateNotMineExpensesEventGenerated

class OnValidateNotMineExpensesEvent(action: ActionBase, expensesList: List<ExpenseModel>?) : OnValidateNotMineExpensesEventGenerated(action, expensesList)
