package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.business.event.generated.OnEmployeeExpensesEventGenerated

/*
 * Event: employee expenses reception
 */

class OnEmployeeExpensesEvent constructor(action: ActionBase, expenses: List<ExpenseModel>?) : OnEmployeeExpensesEventGenerated(action, expenses)
