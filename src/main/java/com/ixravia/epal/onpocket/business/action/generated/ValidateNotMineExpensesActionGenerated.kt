/*
 * Abstract ActionBase subtype with three mutable properties: an ExpenseModel list, a non-null
 * assignmentType String and a nullable userEmail.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.ExpenseModel

abstract class ValidateNotMineExpensesActionGenerated(
        var expensesList: List<ExpenseModel>,
        var assignmentType: String,
        var userEmail: String?) : ActionBase()
