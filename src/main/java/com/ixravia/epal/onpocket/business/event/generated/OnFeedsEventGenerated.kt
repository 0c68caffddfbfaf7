/*
 * Abstract event base that hands its ActionBase to EventBase and carries a nullable, reassignable
 * list of FeedModel.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.FeedModel

abstract class OnFeedsEventGenerated(action: ActionBase, var feeds: List<FeedModel>?): EventBase(action)
