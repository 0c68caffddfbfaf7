/*
 * Abstract event base that forwards its ActionBase to EventBase and carries one nullable,
 * reassignable CarAssignmentModel.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel

abstract class OnFinishConcessionEventGenerated(action: ActionBase, var carAssignment: CarAssignmentModel?): EventBase(action)
