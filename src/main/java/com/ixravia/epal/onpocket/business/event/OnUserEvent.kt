/*
 * Forwards an action and a nullable UserModel, passed as contact, to the generated base unchanged.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.event.generated.OnUserEventGenerated

class OnUserEvent(action: ActionBase, contact: UserModel?) : OnUserEventGenerated(action, contact)
