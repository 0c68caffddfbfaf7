/*
 * Abstract event that passes its action to EventBase and keeps a nullable AppModel list in the
 * reassignable appList property.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.AppModel

abstract class OnAppListEventGenerated(action: ActionBase, appList: List<AppModel>?) : EventBase(action) {
    var appList = appList
}
