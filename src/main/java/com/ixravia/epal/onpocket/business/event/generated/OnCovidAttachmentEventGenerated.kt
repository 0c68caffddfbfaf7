/*
 * Abstract event that passes its action to EventBase and stores a nullable MagazineModel in the
 * reassignable covid property.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.MagazineModel

abstract class OnCovidAttachmentEventGenerated(action: ActionBase, covid: MagazineModel?) : EventBase(action) {
    var covid = covid
}
