package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.business.enumeration.CarAssignmentResponseAppEnum
import com.ixravia.epal.onpocket.business.event.generated.OnCarAssignmentStatusEventGenerated

/*
 * Event: car assignment status reception
 */

class OnCarAssignmentStatusEvent constructor(action: ActionBase, carAssignments: List<CarAssignmentModel>?, carAssignmentResponse:CarAssignmentResponseAppEnum?) : OnCarAssignmentStatusEventGenerated(action, carAssignments, carAssignmentResponse)
