/*
 * A concrete subclass that passes an expense list, an assignmentType string and a nullable
 * userEmail, in that order, to ValidateNotMineExpensesActionGenerated. Its constructor matches
 * ValidateExpensesAction parameter for parameter and differs only in its parent class.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.business.action.generated.ValidateNotMineExpensesActionGenerated

class ValidateNotMineExpensesAction(
    expensesList: List<ExpenseModel>,
    assignmentType : String,
    userEmail: String?
) : ValidateNotMineExpensesActionGenerated(expensesList, assignmentType, userEmail)
