/*
 * A concrete subclass that passes a ReportMeModel to NewReportActionGenerated. The report is only
 * forwarded, not kept by this class.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.api.model.ReportMeModel
import com.ixravia.epal.onpocket.business.action.generated.NewReportActionGenerated

class NewReportAction(report: ReportMeModel) : NewReportActionGenerated(report)
