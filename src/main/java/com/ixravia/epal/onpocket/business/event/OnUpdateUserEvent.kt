/*
 * Forwards an action and a nullable UserModel to the generated base constructor unchanged.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.event.generated.OnUpdateUserEventGenerated

class OnUpdateUserEvent(action: ActionBase, user: UserModel?) : OnUpdateUserEventGenerated(action, user)
