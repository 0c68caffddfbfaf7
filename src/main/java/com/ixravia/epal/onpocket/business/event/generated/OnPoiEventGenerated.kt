/*
 * Abstract event base that carries an ActionBase and a single nullable, reassignable PoisModel.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.PoisModel

abstract class OnPoiEventGenerated(action: ActionBase, var poi: PoisModel?) : EventBase(action)
