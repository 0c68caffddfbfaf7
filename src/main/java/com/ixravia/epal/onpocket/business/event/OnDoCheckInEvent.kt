package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.business.event.generated.OnDoCheckInEventGenerated

/*
 * Event: car assignment check in reception
 */

class OnDoCheckInEvent constructor(action: ActionBase, carAssignment: CarAssignmentModel?, httpCode: Int?) : OnDoCheckInEventGenerated(action, carAssignment, httpCode)
