package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.business.event.generated.OnExpenseEventGenerated

/*
 * Event: expense reception
 */

class OnExpenseEvent constructor(action: ActionBase, expense: ExpenseModel?) : OnExpenseEventGenerated(action, expense)
