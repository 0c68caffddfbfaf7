/*
 * A concrete subclass that passes a nullable department string, null included, to
 * GetUsersActionGenerated.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetUsersActionGenerated

class GetUsersAction(department: String?) : GetUsersActionGenerated(department)
