/*
 * An abstract ActionBase subclass that keeps a CarAssignmentModel in a reassignable carAssignment
 * property. A concrete subclass is needed to create an instance.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel

abstract class DoCheckInActionGenerated(var carAssignment: CarAssignmentModel) : ActionBase()
