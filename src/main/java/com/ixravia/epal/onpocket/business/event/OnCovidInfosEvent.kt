package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.MagazineModel
import com.ixravia.epal.onpocket.business.event.generated.OnCovidInfosEventGenerated

/*
 * Event: covid infos reception
 */

class OnCovidInfosEvent constructor(action: ActionBase, magazines: List<MagazineModel>?) : OnCovidInfosEventGenerated(action, magazines)
