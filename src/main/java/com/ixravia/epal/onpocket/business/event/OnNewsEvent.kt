/*
 * Forwards an action and a nullable List<NewsModel> to the generated base constructor without
 * change.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.NewsModel
import com.ixravia.epal.onpocket.business.event.generated.OnNewsEventGenerated

class OnNewsEvent(action: ActionBase, news: List<NewsModel>?) : OnNewsEventGenerated(action, news)
