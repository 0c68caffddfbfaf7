/*
 * Adds nothing of its own and passes the friendly expense id string to its generated parent.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetEmployeeExpenseActionGenerated

class GetEmployeeExpenseAction(expenseFriendlyId: String) : GetEmployeeExpenseActionGenerated(expenseFriendlyId)
