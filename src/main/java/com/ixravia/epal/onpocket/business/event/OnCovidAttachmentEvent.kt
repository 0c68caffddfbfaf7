package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.MagazineModel
import com.ixravia.epal.onpocket.business.event.generated.OnCovidAttachmentEventGenerated

/*
 * Event: covid attachment reception
 */

class OnCovidAttachmentEvent constructor(action: ActionBase, covid: MagazineModel?) : OnCovidAttachmentEventGenerated(action, covid)
