/*
 * Abstract event base that carries an ActionBase and one nullable MagazineModel, with the same
 * shape as OnMagazineEventGenerated.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.MagazineModel

abstract class OnMagazineAttachmentEventGenerated (action: ActionBase, var magazine: MagazineModel?): EventBase(action)
