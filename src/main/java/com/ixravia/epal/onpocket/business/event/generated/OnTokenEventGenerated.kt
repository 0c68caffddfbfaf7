/*
 * Abstract event bound to an action, carrying a non-null Boolean login flag that can be reassigned
 * later.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase

abstract class OnTokenEventGenerated(
    action: ActionBase,
    isLoginSuccessfull: Boolean
) : EventBase(action)
{
    var isLoginSuccessfull: Boolean = isLoginSuccessfull
}
