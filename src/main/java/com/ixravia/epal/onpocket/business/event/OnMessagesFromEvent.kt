/*
 * Forwards an action and a non-null List<MessageModel> to its generated base, so a null list
 * cannot be passed.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.MessageModel
import com.ixravia.epal.onpocket.business.event.generated.OnMessagesFromEventGenerated

class OnMessagesFromEvent(action: ActionBase, userId: List<MessageModel>) : OnMessagesFromEventGenerated(action, userId)
