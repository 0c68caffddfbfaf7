/*
 * Receives validated expenses: a list with assignment type and user email, or one quick expense.
 */
package com.ixravia.epal.onpocket.listener

/**
 * Notified when expenses are validated
 */
interface ExpenseValidationListener {
    fun onExpensesValidation(expenseWrapperList: List<Any>, assignmentType: String, userEmail: String)
    fun onQuickExpenseValidation(expenseWrapper: Any, assignmentType: String)
}
