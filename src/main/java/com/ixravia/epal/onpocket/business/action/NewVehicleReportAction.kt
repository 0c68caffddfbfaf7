package com.ixravia.epal.onpocket.business.action

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.ReportModel

/**
 * Sends a vehicle problem report to the fleet reports API; answered by an OnReportResultEvent.
 */
class NewVehicleReportAction(var report: ReportModel) : ActionBase()
