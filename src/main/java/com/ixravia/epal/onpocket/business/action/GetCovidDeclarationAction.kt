/*
 * Adds no behaviour; hands the email string directly to its generated parent.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetCovidDeclarationActionGenerated

class GetCovidDeclarationAction(email: String) : GetCovidDeclarationActionGenerated(email)
