/*
 * Abstract event bound to an action, carrying a nullable UserModel in a reassignable property
 * named user.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.UserModel

abstract class OnUpdatePaymentMethodEventGenerated(
    action: ActionBase,
    user: UserModel?
) : EventBase(action)
{
    var user: UserModel? = user
}
