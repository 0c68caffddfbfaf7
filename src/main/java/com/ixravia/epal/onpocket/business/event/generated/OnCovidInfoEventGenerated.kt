/*
 * Abstract event that passes its action to EventBase and stores a nullable MagazineModel in the
 * reassignable covidInfo property.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.MagazineModel

abstract class OnCovidInfoEventGenerated(action: ActionBase, covidInfo: MagazineModel?) : EventBase(action) {
    var covidInfo = covidInfo
}
