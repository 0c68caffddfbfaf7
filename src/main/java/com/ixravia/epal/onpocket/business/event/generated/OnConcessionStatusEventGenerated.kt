/*
 * Abstract event that passes its action to EventBase and stores one nullable CarAssignmentModel
 * plus a nullable CarAssignmentResponseAppEnum.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.business.enumeration.CarAssignmentResponseAppEnum

abstract class OnConcessionStatusEventGenerated(action: ActionBase, carAssignment: CarAssignmentModel?, carAssignmentResponse: CarAssignmentResponseAppEnum?) : EventBase(action) {
    /**
     * Each property is nullable and set independently, so a response value may arrive without an
     * assignment, or the reverse.
     */
    var carAssignment = carAssignment
    var carAssignmentResponse = carAssignmentResponse
}
