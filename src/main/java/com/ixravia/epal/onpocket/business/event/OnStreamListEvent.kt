/*
 * Forwards an action and a nullable List<StreamModel> to the generated base constructor unchanged.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.StreamModel
import com.ixravia.epal.onpocket.business.event.generated.OnStreamListEventGenerated

class OnStreamListEvent(action: ActionBase, streamList: List<StreamModel>?) : OnStreamListEventGenerated(action, streamList)
