/*
 * A concrete subclass that passes a PandemicReportModel to SendPandemicReportActionGenerated. Its
 * constructor takes the same model type as SendCovidReportAction.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.api.model.PandemicReportModel
import com.ixravia.epal.onpocket.business.action.generated.SendPandemicReportActionGenerated

class SendPandemicReportAction(pandemicReport: PandemicReportModel) :
    SendPandemicReportActionGenerated(pandemicReport)
