package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.business.enumeration.CarAssignmentResponseAppEnum
import com.ixravia.epal.onpocket.business.event.generated.OnConcessionStatusEventGenerated

/*
 * Event: concession status reception
 */

class OnConcessionStatusEvent constructor(action: ActionBase, carAssignment: CarAssignmentModel?, carAssignmentResponse:CarAssignmentResponseAppEnum?) : OnConcessionStatusEventGenerated(action, carAssignment, carAssignmentResponse)
