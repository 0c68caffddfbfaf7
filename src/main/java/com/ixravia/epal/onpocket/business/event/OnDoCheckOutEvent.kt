package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.business.event.generated.OnDoCheckOutEventGenerated

/*
 * Event: car assignment check out reception
 */

class OnDoCheckOutEvent constructor(action: ActionBase, carAssignment: CarAssignmentModel?) : OnDoCheckOutEventGenerated(action, carAssignment)
