package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.CanteenModel
import com.ixravia.epal.onpocket.business.event.generated.OnCanteensEventGenerated

/*
 * Event: canteens reception
 */

class OnCanteensEvent constructor(action: ActionBase, canteens: List<CanteenModel>?) : OnCanteensEventGenerated(action, canteens)
