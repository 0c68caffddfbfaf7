/*
 * Forwards an action and a nullable list of MagazineModel to its generated base, and the list
 * itself may be null.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.MagazineModel
import com.ixravia.epal.onpocket.business.event.generated.OnMagazinesEventGenerated

class OnMagazinesEvent(action: ActionBase, magazines: List<MagazineModel>?) : OnMagazinesEventGenerated(action, magazines)
