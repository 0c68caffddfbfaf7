/*
 * Abstract event that carries only its action and adds no payload to EventBase.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase

abstract class OnResendPendingReportsEventGenerated(
    action: ActionBase
) : EventBase(action)
