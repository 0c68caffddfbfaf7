package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.FeedModel
import com.ixravia.epal.onpocket.business.event.generated.OnFeedsEventGenerated

/*
 * Event: feeds reception
 */

class OnFeedsEvent constructor(action: ActionBase, feeds: List<FeedModel>?) : OnFeedsEventGenerated(action, feeds)
