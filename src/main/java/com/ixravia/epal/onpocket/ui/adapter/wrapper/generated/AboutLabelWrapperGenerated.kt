package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper

/*
 * customizable wrappers with methods and interfaces implementation should inherit from this in order to access to 'value' variable
 */
abstract class AboutLabelWrapperGenerated protected constructor(value: String) : ItemWrapper<String>(TYPE, value) {
    companion object {
        private const val TAG = "AboutLabelWrapperGenerated"
        /**
         * Every subclass instance reaches ItemWrapper with this 22, whatever String it wraps.
         */
        const val TYPE = 22
    }
}
