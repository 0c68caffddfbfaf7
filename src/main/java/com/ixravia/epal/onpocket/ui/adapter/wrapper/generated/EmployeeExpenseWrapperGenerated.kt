package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.epal.onpocket.api.model.ExpenseModel

/*
 * customizable wrappers with methods and interfaces implementation should inherit from this in order to access to 'value' variable
 */
abstract class EmployeeExpenseWrapperGenerated protected constructor(value: ExpenseModel) : ItemWrapper<ExpenseModel>(TYPE, value) {
    companion object {
        private const val TAG = "EmployeeExpenseWrapperGenerated"
        /**
         * ExpenseModel is wrapped by other generated classes too; ItemWrapper receives 2 for these
         * instances.
         */
        const val TYPE = 2
    }
}
