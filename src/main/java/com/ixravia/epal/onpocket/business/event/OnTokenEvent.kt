/*
 * Forwards an action and a non-null Boolean login-success flag to the generated base.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.business.event.generated.OnTokenEventGenerated

class OnTokenEvent(action: ActionBase, isLoginSuccessfull:Boolean) : OnTokenEventGenerated(action, isLoginSuccessfull)
