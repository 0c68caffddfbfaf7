/*
 * Forwards an action and a nullable List<TopMessageModel> to the generated base constructor
 * unchanged.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.TopMessageModel
import com.ixravia.epal.onpocket.business.event.generated.OnTopMessagesEventGenerated

class OnTopMessagesEvent(action: ActionBase, messages: List<TopMessageModel>?) : OnTopMessagesEventGenerated(action, messages)
