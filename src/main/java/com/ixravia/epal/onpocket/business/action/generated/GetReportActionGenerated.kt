/*
 * Abstract ActionBase subtype storing a reassignable Long reportId passed to its constructor.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetReportActionGenerated(
        var reportId: Long) : ActionBase()
