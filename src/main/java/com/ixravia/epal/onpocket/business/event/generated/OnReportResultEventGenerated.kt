/*
 * Abstract event bound to an action, carrying a nullable, reassignable Boolean report result.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase

abstract class OnReportResultEventGenerated(
    action: ActionBase,
    reportResult: Boolean?
) : EventBase(action)
{
    var reportResult: Boolean? = reportResult
}
