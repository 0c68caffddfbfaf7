/*
 * Forwards an action and a nullable PandemicDeclarationModel to the generated base, and the
 * parameter type allows a null declaration.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.PandemicDeclarationModel
import com.ixravia.epal.onpocket.business.event.generated.OnPandemicDeclarationEventGenerated

class OnPandemicDeclarationEvent(action: ActionBase, pandemicDeclaration: PandemicDeclarationModel?) : OnPandemicDeclarationEventGenerated(action, pandemicDeclaration)
