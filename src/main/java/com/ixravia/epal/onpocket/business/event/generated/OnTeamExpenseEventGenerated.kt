/*
 * Abstract event bound to an action, carrying a single nullable ExpenseModel that can be replaced
 * after construction.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.ExpenseModel

abstract class OnTeamExpenseEventGenerated(
    action: ActionBase,
    expense: ExpenseModel?
) : EventBase(action)
{
    var expense: ExpenseModel? = expense
}
