package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper

/*
 * customizable wrappers with methods and interfaces implementation should inherit from this in order to access to 'value' variable
 */
abstract class FilterWrapperGenerated protected constructor(value: String) : ItemWrapper<String>(TYPE, value) {
    companion object {
        private const val TAG = "FilterWrapperGenerated"
        /**
         * Given to ItemWrapper with the String value; the protected constructor limits creation to
         * subclasses.
         */
        const val TYPE = 2
    }
}
