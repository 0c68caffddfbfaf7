/*
 * An argument-free subclass with no logic beyond its generated parent.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetAuthorizationServiceActionGenerated

class GetAuthorizationServiceAction : GetAuthorizationServiceActionGenerated()
