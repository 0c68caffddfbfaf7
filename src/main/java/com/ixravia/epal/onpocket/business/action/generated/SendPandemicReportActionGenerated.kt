/*
 * Abstract ActionBase subtype carrying a mutable, non-null PandemicReportModel as pandemicReport;
 * it declares nothing else.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.PandemicReportModel

abstract class SendPandemicReportActionGenerated(
        var pandemicReport: PandemicReportModel) : ActionBase()
