/*
 * Abstract event bound to an action, carrying a nullable, reassignable list of UserModel values
 * exposed as contacts.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.UserModel

abstract class OnUsersEventGenerated(
    action: ActionBase,
    contacts: List<UserModel>?
) : EventBase(action)
{
    var contacts: List<UserModel>? = contacts
}
