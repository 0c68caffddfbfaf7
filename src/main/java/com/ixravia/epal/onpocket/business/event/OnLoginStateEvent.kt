/*
 * Wraps an action and a non-null logged-in flag, passing both unchanged to the generated base
 * class.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.business.event.generated.OnLoginStateEventGenerated

class OnLoginStateEvent(action: ActionBase, isLoggedIn: Boolean) :
    OnLoginStateEventGenerated(action, isLoggedIn)
