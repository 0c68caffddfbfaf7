/*
 * Abstract event base that pairs an ActionBase with one nullable MagazineModel, exposed under the
 * property name pandemicInfo.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.MagazineModel

abstract class OnPandemicInfoEventGenerated(action: ActionBase, var pandemicInfo: MagazineModel?): EventBase(action)
