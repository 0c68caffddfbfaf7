/*
 * Adds nothing and passes the Long report id to its generated parent.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetReportActionGenerated

class GetReportAction(reportId: Long) : GetReportActionGenerated(reportId)
