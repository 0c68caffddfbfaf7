/*
 * Carries only an action with no payload and passes it to its generated base.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.business.event.generated.OnResendPendingReportsEventGenerated

class OnResendPendingReportsEvent(action: ActionBase) : OnResendPendingReportsEventGenerated(action)
