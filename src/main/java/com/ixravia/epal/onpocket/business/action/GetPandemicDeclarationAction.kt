/*
 * Adds no behaviour and hands the email string directly to its generated parent.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetPandemicDeclarationActionGenerated

class GetPandemicDeclarationAction (email: String) : GetPandemicDeclarationActionGenerated(email)
