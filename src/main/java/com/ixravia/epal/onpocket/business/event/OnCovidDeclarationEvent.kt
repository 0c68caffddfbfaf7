package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.PandemicDeclarationModel
import com.ixravia.epal.onpocket.business.event.generated.OnCovidDeclarationEventGenerated

/*
 * Event: covid declaration reception
 */

class OnCovidDeclarationEvent constructor(action: ActionBase, covidDeclaration: PandemicDeclarationModel?) : OnCovidDeclarationEventGenerated(action, covidDeclaration)
