/*
 * Forwards an action and a nullable MagazineModel, passed as pandemicInfo, straight to the
 * generated base constructor.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.MagazineModel
import com.ixravia.epal.onpocket.business.event.generated.OnPandemicInfoEventGenerated

class OnPandemicInfoEvent(action: ActionBase, pandemicInfo: MagazineModel?) : OnPandemicInfoEventGenerated(action, pandemicInfo)
