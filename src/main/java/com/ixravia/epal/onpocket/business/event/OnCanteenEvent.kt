package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.CanteenModel
import com.ixravia.epal.onpocket.business.event.generated.OnCanteenEventGenerated

/*
 * Event: canteen reception
 */

class OnCanteenEvent constructor(action: ActionBase, canteen: CanteenModel?) : OnCanteenEventGenerated(action, canteen)
