/*
 * Abstract event that passes its action to EventBase and stores a nullable CanteenModel in the
 * reassignable canteen property.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.CanteenModel

abstract class OnCanteenEventGenerated(action: ActionBase, canteen: CanteenModel?) : EventBase(action) {
    var canteen = canteen
}
