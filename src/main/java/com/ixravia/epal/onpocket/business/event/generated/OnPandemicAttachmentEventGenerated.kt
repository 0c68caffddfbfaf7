/*
 * Abstract event base that carries an ActionBase and one nullable MagazineModel, stored under the
 * property name pandemic.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.MagazineModel

abstract class OnPandemicAttachmentEventGenerated(action: ActionBase, var pandemic: MagazineModel?): EventBase(action)
