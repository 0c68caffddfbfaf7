/*
 * Forwards an action and a nullable List<MagazineModel> to the generated base, and the list may be
 * null.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.MagazineModel
import com.ixravia.epal.onpocket.business.event.generated.OnPandemicInfosEventGenerated

class OnPandemicInfosEvent(action: ActionBase, magazines: List<MagazineModel>?) : OnPandemicInfosEventGenerated(action, magazines)
