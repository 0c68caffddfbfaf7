/*
 * Abstract ActionBase subtype holding a reassignable ExpenseModel list, a non-null assignmentType
 * String and a nullable userEmail.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.ExpenseModel

abstract class ValidateExpensesActionGenerated(
        var expensesList: List<ExpenseModel>,
        var assignmentType: String,
        var userEmail: String?) : ActionBase()
