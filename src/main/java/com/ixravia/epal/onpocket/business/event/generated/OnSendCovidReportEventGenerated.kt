/*
 * Abstract event bound to an action, carrying a nullable PandemicReportModel in a property named
 * covidReport that can be reassigned.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.PandemicReportModel

abstract class OnSendCovidReportEventGenerated(
    action: ActionBase,
    covidReport: PandemicReportModel?
) : EventBase(action)
{
    var covidReport: PandemicReportModel? = covidReport
}
