package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.enumeration.ExpenseStateServiceEnum

/**
 * An abstract ActionBase subclass that holds a nullable ExpenseStateServiceEnum and a non-null
 * username as mutable properties. expenseState may be null at construction or set to null later.
 */
abstract class GetEmployeeExpensesActionGenerated(
    var expenseState: ExpenseStateServiceEnum?,
    var username: String
) : ActionBase()
