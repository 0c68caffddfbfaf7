/*
 * Takes an action, an AppAuth AuthorizationService and a non-null ID token, and passes them
 * straight to its generated base.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.business.event.generated.OnLogoutDetailsEventGenerated

import net.openid.appauth.AuthorizationService

class OnLogoutDetailsEvent(action: ActionBase, authorizationService: AuthorizationService, idToken: String) : OnLogoutDetailsEventGenerated(action, authorizationService, idToken)
