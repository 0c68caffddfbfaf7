/*
 * Abstract event that passes its action to EventBase and keeps a nullable MagazineModel list in
 * the reassignable magazines property.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.MagazineModel

abstract class OnCovidInfosEventGenerated(action: ActionBase, magazines: List<MagazineModel>?) : EventBase(action) {
    var magazines = magazines
}
