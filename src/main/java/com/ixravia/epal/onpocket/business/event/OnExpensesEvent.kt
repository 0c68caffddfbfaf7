package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.business.event.generated.OnExpensesEventGenerated

/*
 * Event: expenses reception
 */

class OnExpensesEvent constructor(action: ActionBase, expense: List<ExpenseModel>?) : OnExpensesEventGenerated(action, expense)
