/*
 * A concrete subclass that takes a PandemicReportModel under the parameter name covidReport and
 * passes it unchanged to SendCovidReportActionGenerated.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.api.model.PandemicReportModel
import com.ixravia.epal.onpocket.business.action.generated.SendCovidReportActionGenerated

class SendCovidReportAction(covidReport: PandemicReportModel) :
    SendCovidReportActionGenerated(covidReport)
