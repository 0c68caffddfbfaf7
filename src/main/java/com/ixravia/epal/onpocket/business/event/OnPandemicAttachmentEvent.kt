/*
 * Forwards an action and a nullable MagazineModel, passed as pandemic, to the generated base
 * without further handling.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.MagazineModel
import com.ixravia.epal.onpocket.business.event.generated.OnPandemicAttachmentEventGenerated

class OnPandemicAttachmentEvent(action: ActionBase, pandemic: MagazineModel?) : OnPandemicAttachmentEventGenerated(action, pandemic)
