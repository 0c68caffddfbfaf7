/*
 * Abstract event bound to an action, carrying a nullable, reassignable list of StreamModel items
 * passed in at construction.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.StreamModel

abstract class OnStreamListEventGenerated(
    action: ActionBase,
    streamList: List<StreamModel>?
) : EventBase(action)
{
    var streamList: List<StreamModel>? = streamList
}
