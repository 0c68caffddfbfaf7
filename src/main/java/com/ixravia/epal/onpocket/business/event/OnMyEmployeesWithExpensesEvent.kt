/*
 * Forwards an action and a nullable List<UserModel>, passed as contacts, to the generated base
 * with no extra logic.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.event.generated.OnMyEmployeesWithExpensesEventGenerated

class OnMyEmployeesWithExpensesEvent(action: ActionBase, contacts: List<UserModel>?) : OnMyEmployeesWithExpensesEventGenerated(action, contacts)
