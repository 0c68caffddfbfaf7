package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.MagazineModel
import com.ixravia.epal.onpocket.business.event.generated.OnCovidInfoEventGenerated

/*
 * Event: covid info reception
 */

class OnCovidInfoEvent constructor(action: ActionBase, covidInfo: MagazineModel?) : OnCovidInfoEventGenerated(action, covidInfo)
