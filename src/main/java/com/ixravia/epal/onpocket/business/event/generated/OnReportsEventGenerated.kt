/*
 * Abstract event bound to an action, carrying a nullable, reassignable list of ReportMeModel
 * entries given at construction.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.ReportMeModel

abstract class OnReportsEventGenerated(
    action: ActionBase,
    reports: List<ReportMeModel>?
) : EventBase(action)
{
    var reports: List<ReportMeModel>? = reports
}
