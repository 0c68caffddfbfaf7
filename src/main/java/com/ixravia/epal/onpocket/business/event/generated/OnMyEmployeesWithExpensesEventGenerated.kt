/*
 * Abstract event base that carries an ActionBase and a nullable list of UserModel entries, exposed
 * under the name contacts.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.UserModel

abstract class OnMyEmployeesWithExpensesEventGenerated(action: ActionBase, var contacts: List<UserModel>?): EventBase(action)
