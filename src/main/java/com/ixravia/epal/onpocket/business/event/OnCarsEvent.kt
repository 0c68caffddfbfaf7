package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.CarModel
import com.ixravia.epal.onpocket.business.event.generated.OnCarsEventGenerated

/*
 * Event: cars reception
 */

class OnCarsEvent constructor(action: ActionBase, cars: List<CarModel>?) : OnCarsEventGenerated(action, cars)
