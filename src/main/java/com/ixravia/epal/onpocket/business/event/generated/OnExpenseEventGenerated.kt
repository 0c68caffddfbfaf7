/*
 * Abstract event that passes its action to EventBase and stores a nullable ExpenseModel in the
 * reassignable expense property.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.ExpenseModel

abstract class OnExpenseEventGenerated(action: ActionBase, expense: ExpenseModel?) : EventBase(action) {
    var expense = expense
}
