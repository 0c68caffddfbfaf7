/*
 * Forwards an action and a nullable List<ExpenseModel> to the generated base constructor
 * unchanged.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.business.event.generated.OnTeamExpensesEventGenerated

class OnTeamExpensesEvent(action: ActionBase, expenses: List<ExpenseModel>?) : OnTeamExpensesEventGenerated(action, expenses)
