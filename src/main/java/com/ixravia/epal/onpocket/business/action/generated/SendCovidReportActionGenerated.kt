/*
 * Abstract ActionBase subtype holding one mutable, non-null PandemicReportModel named covidReport,
 * set at construction.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.PandemicReportModel

abstract class SendCovidReportActionGenerated(
        var covidReport: PandemicReportModel) : ActionBase()
