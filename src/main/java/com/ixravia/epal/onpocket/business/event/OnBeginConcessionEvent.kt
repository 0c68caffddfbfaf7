package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.business.event.generated.OnBeginConcessionEventGenerated

/*
 * Event: begin concession reception
 */

class OnBeginConcessionEvent constructor(action: ActionBase, carAssignment: CarAssignmentModel?, httpCode: Int?) : OnBeginConcessionEventGenerated(action, carAssignment, httpCode)
