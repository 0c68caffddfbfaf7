package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.CarModel
import com.ixravia.epal.onpocket.business.event.generated.OnCarByPlateEventGenerated

/*
 * Event: car by plate reception
 */

class OnCarByPlateEvent constructor(action: ActionBase, cars: CarModel?) : OnCarByPlateEventGenerated(action, cars)
