/*
 * Plain holder without a base class for an expense type, its Double price total and Int count, all
 * read-only; TYPE and getType both equal 2.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.api.enumeration.ExpenseTypeServiceEnum

class ExpenseTypeWrapper(
        val expenseType: ExpenseTypeServiceEnum,
        val totalPrice: Double,
        val totalCount: Int
) {
    companion object {
        const val TAG = "ExpenseTypeWrapper"
        const val TYPE = 2
        const val getType = 2
    }
}
