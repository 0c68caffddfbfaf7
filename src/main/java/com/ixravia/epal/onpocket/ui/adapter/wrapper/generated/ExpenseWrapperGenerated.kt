package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.epal.onpocket.api.model.ExpenseModel

/*
 * customizable wrappers with methods and interfaces implementation should inherit from this in order to access to 'value' variable
 */
abstract class ExpenseWrapperGenerated protected constructor(value: ExpenseModel) : ItemWrapper<ExpenseModel>(TYPE, value) {
    companion object {
        private const val TAG = "ExpenseWrapperGenerated"
        /**
         * Zero is a real type here, not an unset default; ItemWrapper receives it for each
         * instance.
         */
        const val TYPE = 0
    }
}
