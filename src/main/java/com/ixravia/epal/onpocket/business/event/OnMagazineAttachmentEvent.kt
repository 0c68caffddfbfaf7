/*
 * Pairs an action with a nullable MagazineModel, so receivers must allow a null magazine; the base
 * takes both unchanged.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.MagazineModel
import com.ixravia.epal.onpocket.business.event.generated.OnMagazineAttachmentEventGenerated

class OnMagazineAttachmentEvent(action: ActionBase, magazine: MagazineModel?) : OnMagazineAttachmentEventGenerated(action, magazine)
