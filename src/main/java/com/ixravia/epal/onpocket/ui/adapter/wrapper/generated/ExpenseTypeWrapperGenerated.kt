package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.epal.onpocket.api.model.ExpenseModel

/*
 * customizable wrappers with methods and interfaces implementation should inherit from this in order to access to 'value' variable
 */
abstract class ExpenseTypeWrapperGenerated protected constructor(value: ExpenseModel) : ItemWrapper<ExpenseModel>(TYPE, value) {
    companion object {
        private const val TAG = "ExpenseTypeWrapperGenerated"
        /**
         * One of four ExpenseModel wrappers here; ItemWrapper receives 4 for these, not 0, 1 or 2.
         */
        const val TYPE = 4
    }
}
