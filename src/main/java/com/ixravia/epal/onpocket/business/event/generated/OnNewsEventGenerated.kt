/*
 * Abstract event base that pairs an ActionBase with a nullable list of NewsModel, so null and an
 * empty list stay distinct.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.NewsModel

abstract class OnNewsEventGenerated(action: ActionBase, var news: List<NewsModel>?) : EventBase(action)
