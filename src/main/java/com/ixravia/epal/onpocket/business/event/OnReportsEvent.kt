/*
 * Forwards an action and a nullable List<ReportMeModel> to the generated base constructor
 * unchanged.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.ReportMeModel
import com.ixravia.epal.onpocket.business.event.generated.OnReportsEventGenerated

class OnReportsEvent(action: ActionBase, reports: List<ReportMeModel>?) : OnReportsEventGenerated(action, reports)
