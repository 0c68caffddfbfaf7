/*
 * Forwards an action and a nullable Boolean result, so the result has three states: true, false
 * and null.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.business.event.generated.OnReportResultEventGenerated

class OnReportResultEvent(action: ActionBase, reportResult: Boolean?) : OnReportResultEventGenerated(action, reportResult)
