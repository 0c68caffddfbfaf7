package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.epal.onpocket.api.model.ExpenseModel

/*
 * customizable wrappers with methods and interfaces implementation should inherit from this in order to access to 'value' variable
 */
abstract class ManagerExpenseWrapperGenerated protected constructor(value: ExpenseModel) : ItemWrapper<ExpenseModel>(TYPE, value) {
    companion object {
        private const val TAG = "ManagerExpenseWrapperGenerated"
        /**
         * ExpenseModel again; the 1 passed to ItemWrapper separates these from the employee (2)
         * and plain (0) expense wrappers.
         */
        const val TYPE = 1
    }
}
