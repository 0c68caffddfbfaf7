/*
 * Forwards an action and a nullable UserModel, the same payload type as the user update event, to
 * its generated base.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.event.generated.OnUpdatePaymentMethodEventGenerated

class OnUpdatePaymentMethodEvent(action: ActionBase, user: UserModel?) : OnUpdatePaymentMethodEventGenerated(action, user)
