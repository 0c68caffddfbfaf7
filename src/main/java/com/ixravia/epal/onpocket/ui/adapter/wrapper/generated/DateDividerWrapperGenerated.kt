package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper

/*
 * customizable wrappers with methods and interfaces implementation should inherit from this in order to access to 'value' variable
 */
abstract class DateDividerWrapperGenerated protected constructor(value: String) : ItemWrapper<String>(TYPE, value) {
    companion object {
        private const val TAG = "DateDividerWrapperGenerated"
        /**
         * Several wrappers hold a plain String; this 15 is what sets these items apart from
         * theirs.
         */
        const val TYPE = 15
    }
}
