package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper

/*
 * customizable wrappers with methods and interfaces implementation should inherit from this in order to access to 'value' variable
 */
abstract class AppDetailsWrapperGenerated protected constructor(value: String) : ItemWrapper<String>(TYPE, value) {
    companion object {
        private const val TAG = "AppDetailsWrapperGenerated"
        /**
         * Passed to ItemWrapper with value; abstract with a protected constructor, so only
         * subclasses exist.
         */
        const val TYPE = 19
    }
}
