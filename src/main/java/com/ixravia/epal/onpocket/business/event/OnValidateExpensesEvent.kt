/*
 * Declares a concrete event that forwards its action and a nullable ExpenseModel list, here named
 * expense, unchanged to OnValidateExpensesEventGenerated, adding no members.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.business.event.generated.OnValidateExpensesEventGenerated

class OnValidateExpensesEvent(action: ActionBase, expense: List<ExpenseModel>?) : OnValidateExpensesEventGenerated(action, expense)
