/*
 * Abstract event bound to an action, carrying a nullable, reassignable UserModel taken from the
 * constructor's user argument.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.UserModel

abstract class OnUpdateUserEventGenerated(
    action: ActionBase,
    user: UserModel?
) : EventBase(action)
{
    var user: UserModel? = user
}
