/*
 * Forwards an action and a single nullable ExpenseModel to the generated base constructor
 * unchanged.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.business.event.generated.OnTeamExpenseEventGenerated

class OnTeamExpenseEvent(action: ActionBase, expense: ExpenseModel?) : OnTeamExpenseEventGenerated(action, expense)
