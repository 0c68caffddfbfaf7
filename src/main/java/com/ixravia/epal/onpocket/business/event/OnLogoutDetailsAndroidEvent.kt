/*
 * Carries an action, an AppAuth AuthorizationService and a non-null ID token string, and forwards
 * all three as they are to the generated base constructor.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.business.event.generated.OnLogoutDetailsAndroidEventGenerated

import net.openid.appauth.AuthorizationService

class OnLogoutDetailsAndroidEvent(action: ActionBase, authorizationService: AuthorizationService, idToken: String) :
    OnLogoutDetailsAndroidEventGenerated(action, authorizationService, idToken)
