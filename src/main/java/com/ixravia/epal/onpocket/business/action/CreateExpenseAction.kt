/*
 * Adds no behaviour and hands the ExpenseModel to its generated create-expense parent.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.business.action.generated.CreateExpenseActionGenerated

class CreateExpenseAction(expenseModel: ExpenseModel) : CreateExpenseActionGenerated(expenseModel)
