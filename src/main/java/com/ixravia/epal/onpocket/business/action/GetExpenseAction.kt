/*
 * Adds no logic and passes the friendly expense id string to its generated parent.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetExpenseActionGenerated

class GetExpenseAction(expenseFriendlyId: String) : GetExpenseActionGenerated(expenseFriendlyId)
