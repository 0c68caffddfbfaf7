/*
 * Adds no behaviour of its own and forwards the given CarAssignmentModel unchanged to its
 * generated finish-concession parent.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.business.action.generated.FinishConcessionActionGenerated

class FinishConcessionAction(carAssignment: CarAssignmentModel) : FinishConcessionActionGenerated(carAssignment)
