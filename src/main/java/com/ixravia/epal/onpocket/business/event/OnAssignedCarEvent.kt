package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.CarModel
import com.ixravia.epal.onpocket.business.event.generated.OnAssignedCarEventGenerated

/*
 * Event: car assigned reception
 */

class OnAssignedCarEvent constructor(action: ActionBase, car: CarModel?) : OnAssignedCarEventGenerated(action, car)
