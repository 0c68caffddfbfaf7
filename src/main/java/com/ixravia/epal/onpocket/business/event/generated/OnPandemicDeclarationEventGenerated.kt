/*
 * Abstract event base that forwards its ActionBase to EventBase and carries one nullable,
 * reassignable PandemicDeclarationModel.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.PandemicDeclarationModel

abstract class OnPandemicDeclarationEventGenerated(action: ActionBase, var pandemicDeclaration: PandemicDeclarationModel?): EventBase(action)
