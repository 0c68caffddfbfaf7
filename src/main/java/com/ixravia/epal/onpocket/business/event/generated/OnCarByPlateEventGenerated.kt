/*
 * Abstract event that passes its action to EventBase and stores a nullable CarModel in the
 * reassignable car property.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.CarModel

abstract class OnCarByPlateEventGenerated(action: ActionBase, car: CarModel?) : EventBase(action) {
    var car = car
}
