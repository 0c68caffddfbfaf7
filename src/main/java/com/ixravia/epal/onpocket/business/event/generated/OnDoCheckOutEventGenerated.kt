/*
 * Abstract event that passes its action to EventBase and stores a nullable CarAssignmentModel,
 * with no httpCode unlike the check-in event.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel

abstract class OnDoCheckOutEventGenerated(action: ActionBase, carAssignment: CarAssignmentModel?) : EventBase(action) {
    var carAssignment = carAssignment
}
