/*
 * Abstract ActionBase subtype holding a mutable, non-null ReportMeModel report set at
 * construction.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.ReportMeModel

abstract class NewReportActionGenerated(
        var report: ReportMeModel) : ActionBase()
