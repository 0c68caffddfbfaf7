/*
 * Abstract event that passes its action to EventBase and keeps a nullable CanteenModel list in the
 * reassignable canteens property.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.CanteenModel

abstract class OnCanteensEventGenerated(action: ActionBase, canteens: List<CanteenModel>?) : EventBase(action) {
    var canteens = canteens
}
