/*
 * Abstract event that passes its action to EventBase and stores a nullable CarAssignmentModel
 * alongside a nullable Int httpCode, both reassignable.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel

abstract class OnDoCheckInEventGenerated(action: ActionBase, carAssignment: CarAssignmentModel?, httpCode: Int?) : EventBase(action) {
    var carAssignment = carAssignment
    var httpCode = httpCode
}
