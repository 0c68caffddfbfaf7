/*
 * Hands an action and a nullable MagazineModel to the generated base, and null is an accepted
 * magazine value.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.MagazineModel
import com.ixravia.epal.onpocket.business.event.generated.OnMagazineEventGenerated

class OnMagazineEvent(action: ActionBase, magazine: MagazineModel?) : OnMagazineEventGenerated(action, magazine)
