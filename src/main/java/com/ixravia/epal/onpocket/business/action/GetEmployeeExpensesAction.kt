/*
 * Accepts a nullable expense state with a username and passes both, null included, to its
 * generated parent without any checks.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.api.enumeration.ExpenseStateServiceEnum
import com.ixravia.epal.onpocket.business.action.generated.GetEmployeeExpensesActionGenerated

class GetEmployeeExpensesAction(expenseState: ExpenseStateServiceEnum?, username: String) : GetEmployeeExpensesActionGenerated(expenseState, username)
