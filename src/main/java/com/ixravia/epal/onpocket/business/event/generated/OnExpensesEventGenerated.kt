/*
 * Abstract event base that hands its ActionBase to EventBase and carries a nullable, reassignable
 * list of ExpenseModel.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.ExpenseModel

abstract class OnExpensesEventGenerated(action: ActionBase, var expenses: List<ExpenseModel>?): EventBase(action)
