/*
 * Abstract event that passes its action to EventBase and keeps a nullable CarModel list in the
 * reassignable cars property.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.CarModel

abstract class OnCarsEventGenerated(action: ActionBase, cars: List<CarModel>?) : EventBase(action) {
    var cars = cars
}
