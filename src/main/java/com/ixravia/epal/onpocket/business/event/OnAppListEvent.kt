package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.AppModel
import com.ixravia.epal.onpocket.business.event.generated.OnAppListEventGenerated

/*
 * Event: app list reception
 */

class OnAppListEvent constructor(action: ActionBase, appList: List<AppModel>?) : OnAppListEventGenerated(action, appList)
