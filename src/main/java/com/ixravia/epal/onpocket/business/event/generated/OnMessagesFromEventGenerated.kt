package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.MessageModel

/**
 * This file is generated and shall not be edited
 */
abstract class OnMessagesFromEventGenerated(action: ActionBase, var userId: List<MessageModel>) : EventBase(action)
