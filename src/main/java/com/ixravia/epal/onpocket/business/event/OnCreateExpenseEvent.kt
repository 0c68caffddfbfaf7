package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.business.event.generated.OnCreateExpenseEventGenerated

/*
 * Event: create expense reception
 */

class OnCreateExpenseEvent constructor(action: ActionBase, cars: ExpenseModel?) : OnCreateExpenseEventGenerated(action, cars)
