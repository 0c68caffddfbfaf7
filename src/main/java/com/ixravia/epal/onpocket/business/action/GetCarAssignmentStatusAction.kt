/*
 * Argument-free subclass; its behaviour comes entirely from the generated parent class.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetCarAssignmentStatusActionGenerated

class GetCarAssignmentStatusAction : GetCarAssignmentStatusActionGenerated()
