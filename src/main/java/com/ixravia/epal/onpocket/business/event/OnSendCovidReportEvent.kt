/*
 * Forwards an action and a nullable PandemicReportModel, passed as covidReport, to the generated
 * base unchanged.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.PandemicReportModel
import com.ixravia.epal.onpocket.business.event.generated.OnSendCovidReportEventGenerated

class OnSendCovidReportEvent(action: ActionBase, covidReport: PandemicReportModel?) : OnSendCovidReportEventGenerated(action, covidReport)
