/*
 * Abstract event that passes its action to EventBase and stores a nullable
 * PandemicDeclarationModel in the reassignable covidDeclaration property for subclasses and
 * readers.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.PandemicDeclarationModel

abstract class OnCovidDeclarationEventGenerated(action: ActionBase, covidDeclaration: PandemicDeclarationModel?) : EventBase(action) {
    var covidDeclaration = covidDeclaration
}
