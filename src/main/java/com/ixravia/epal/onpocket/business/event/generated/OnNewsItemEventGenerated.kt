/*
 * Abstract event base that carries an ActionBase and a single nullable NewsModel, unlike the
 * list-based OnNewsEventGenerated.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.NewsModel

abstract class OnNewsItemEventGenerated(action: ActionBase, var newsItem: NewsModel?) : EventBase(action)
