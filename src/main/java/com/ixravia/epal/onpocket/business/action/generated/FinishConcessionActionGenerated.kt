/*
 * An abstract ActionBase subclass that holds a reassignable carAssignment. It has the same
 * single-property shape as the check-in and check-out bases.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel

abstract class FinishConcessionActionGenerated(
    var carAssignment: CarAssignmentModel
) : ActionBase()
