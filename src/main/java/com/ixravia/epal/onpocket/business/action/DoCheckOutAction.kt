/*
 * Adds no behaviour of its own and passes the given CarAssignmentModel straight to its generated
 * check-out parent class.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.business.action.generated.DoCheckOutActionGenerated

class DoCheckOutAction(carAssignment: CarAssignmentModel) : DoCheckOutActionGenerated(carAssignment)
