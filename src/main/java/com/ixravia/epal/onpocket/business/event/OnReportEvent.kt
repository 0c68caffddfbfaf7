/*
 * Forwards an action and a single nullable ReportMeModel to the generated base constructor
 * unchanged.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.ReportMeModel
import com.ixravia.epal.onpocket.business.event.generated.OnReportEventGenerated

class OnReportEvent(action: ActionBase, report: ReportMeModel?) : OnReportEventGenerated(action, report)
