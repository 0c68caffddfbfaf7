/*
 * An abstract ActionBase subclass that keeps a CarAssignmentModel in a reassignable carAssignment
 * property, the same shape as DoCheckInActionGenerated.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel

abstract class DoCheckOutActionGenerated(var carAssignment: CarAssignmentModel) : ActionBase()
