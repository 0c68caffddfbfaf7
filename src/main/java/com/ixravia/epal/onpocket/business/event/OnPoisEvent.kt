/*
 * Forwards an action and a nullable List<PoisModel> to the generated base constructor unchanged.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.PoisModel
import com.ixravia.epal.onpocket.business.event.generated.OnPoisEventGenerated

class OnPoisEvent(action: ActionBase, pois: List<PoisModel>?) : OnPoisEventGenerated(action, pois)
