package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.business.event.generated.OnFinishConcessionEventGenerated

/*
 * Event: finish concession reception
 */

class OnFinishConcessionEvent constructor(action: ActionBase, carAssignment: CarAssignmentModel?) : OnFinishConcessionEventGenerated(action, carAssignment)
