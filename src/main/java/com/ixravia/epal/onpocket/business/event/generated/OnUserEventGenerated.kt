/*
 * Abstract event bound to an action, carrying a nullable UserModel exposed through a reassignable
 * property named contact.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.UserModel

abstract class OnUserEventGenerated(
    action: ActionBase,
    contact: UserModel?
) : EventBase(action)
{
    var contact: UserModel? = contact
}
