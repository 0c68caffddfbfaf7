/*
 * Abstract event base that forwards its ActionBase to EventBase and carries a single nullable,
 * reassignable MagazineModel.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.MagazineModel

abstract class OnMagazineEventGenerated(action: ActionBase, var magazine: MagazineModel?): EventBase(action)
