/*
 * A concrete subclass of ResendPendingReportsActionGenerated that takes no arguments and adds no
 * members.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.ResendPendingReportsActionGenerated

class ResendPendingReportsAction : ResendPendingReportsActionGenerated()
