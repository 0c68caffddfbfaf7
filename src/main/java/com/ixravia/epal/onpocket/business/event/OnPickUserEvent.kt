/*
 * Forwards an action and a non-null UserModel to the generated base, so this event cannot carry a
 * null user.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.event.generated.OnPickUserEventGenerated

class OnPickUserEvent(action: ActionBase, user: UserModel) : OnPickUserEventGenerated(action, user)
