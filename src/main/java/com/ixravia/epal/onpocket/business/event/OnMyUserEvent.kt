/*
 * Forwards an action and a nullable UserModel to the generated base, so the user may be null.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.event.generated.OnMyUserEventGenerated

class OnMyUserEvent(action: ActionBase, user: UserModel?) : OnMyUserEventGenerated(action, user)
