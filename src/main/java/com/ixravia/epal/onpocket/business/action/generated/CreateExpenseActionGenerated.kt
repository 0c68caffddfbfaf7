/*
 * An abstract ActionBase subclass that holds an ExpenseModel in a public expenseModel property
 * that can be reassigned.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.ExpenseModel

abstract class CreateExpenseActionGenerated(var expenseModel: ExpenseModel) : ActionBase()
