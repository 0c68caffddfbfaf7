/*
 * A concrete subclass that passes an expense list, an assignmentType string and a nullable
 * userEmail, in that order, to ValidateExpensesActionGenerated. It holds none of them itself, so
 * an empty list or a null email reaches the parent as given.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.business.action.generated.ValidateExpensesActionGenerated

class ValidateExpensesAction(
    expensesList: List<ExpenseModel>,
    assignmentType : String,
    userEmail: String?
) : ValidateExpensesActionGenerated(expensesList, assignmentType, userEmail)
