/*
 * Forwards an action and a single nullable NewsModel to the generated base constructor without
 * change.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.NewsModel
import com.ixravia.epal.onpocket.business.event.generated.OnNewsItemEventGenerated

class OnNewsItemEvent(action: ActionBase, newsItem: NewsModel?) : OnNewsItemEventGenerated(action, newsItem)
