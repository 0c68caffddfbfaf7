/*
 * Abstract event that passes its action to EventBase and keeps a nullable ExpenseModel list in the
 * reassignable expenses property.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.ExpenseModel

abstract class OnEmployeeExpensesEventGenerated(action: ActionBase, expenses: List<ExpenseModel>?) : EventBase(action) {
    var expenses = expenses
}
