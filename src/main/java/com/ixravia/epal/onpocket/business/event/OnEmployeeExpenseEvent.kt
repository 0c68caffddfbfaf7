package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.business.event.generated.OnEmployeeExpenseEventGenerated

/*
 * Event: employee expense reception
 */

class OnEmployeeExpenseEvent constructor(action: ActionBase, expense: ExpenseModel?) : OnEmployeeExpenseEventGenerated(action, expense)
