/*
 * Abstract event bound to an action, carrying a nullable, reassignable PandemicReportModel that
 * the constructor assigns to pandemicReport.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.PandemicReportModel

abstract class OnSendPandemicReportEventGenerated(
    action: ActionBase,
    pandemicReport: PandemicReportModel?
) : EventBase(action)
{
    var pandemicReport: PandemicReportModel? = pandemicReport
}
