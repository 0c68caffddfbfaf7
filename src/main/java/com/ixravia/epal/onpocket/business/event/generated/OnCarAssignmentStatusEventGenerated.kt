/*
 * Abstract event that passes its action to EventBase and stores a nullable CarAssignmentModel list
 * plus a nullable CarAssignmentResponseAppEnum.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.business.enumeration.CarAssignmentResponseAppEnum

abstract class OnCarAssignmentStatusEventGenerated(action: ActionBase, carAssignments: List<CarAssignmentModel>?, carAssignmentResponse: CarAssignmentResponseAppEnum?) : EventBase(action) {
    /**
     * Both properties are nullable and set independently, so either may be null while the other
     * holds a value.
     */
    var carAssignments = carAssignments
    var carAssignmentResponse = carAssignmentResponse
}
