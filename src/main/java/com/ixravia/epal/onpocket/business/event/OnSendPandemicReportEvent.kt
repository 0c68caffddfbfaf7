/*
 * Forwards an action and a nullable PandemicReportModel, passed as pandemicReport, to its
 * generated base; this is the same model type as the covid report event.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.PandemicReportModel
import com.ixravia.epal.onpocket.business.event.generated.OnSendPandemicReportEventGenerated

class OnSendPandemicReportEvent(action: ActionBase, pandemicReport: PandemicReportModel?) :
    OnSendPandemicReportEventGenerated(action, pandemicReport)
