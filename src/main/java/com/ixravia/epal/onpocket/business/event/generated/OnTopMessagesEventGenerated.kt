/*
 * Abstract event bound to an action, carrying a nullable, reassignable list of TopMessageModel
 * items set from the constructor argument.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.TopMessageModel

abstract class OnTopMessagesEventGenerated(
    action: ActionBase,
    messages: List<TopMessageModel>?
) : EventBase(action)
{
    var messages: List<TopMessageModel>? = messages
}
