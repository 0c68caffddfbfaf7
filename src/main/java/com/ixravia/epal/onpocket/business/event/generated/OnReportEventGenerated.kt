/*
 * Abstract event base that pairs an ActionBase with one nullable, reassignable ReportMeModel.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.ReportMeModel

abstract class OnReportEventGenerated(action: ActionBase, var report: ReportMeModel?) :
    EventBase(action)
