package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper

/*
 * customizable wrappers with methods and interfaces implementation should inherit from this in order to access to 'value' variable
 */
abstract class EpalLogoWrapperGenerated protected constructor(value: String) : ItemWrapper<String>(TYPE, value) {
    companion object {
        private const val TAG = "EpalLogoWrapperGenerated"
        /**
         * Passed to ItemWrapper with the String value, so every subclass instance carries 21.
         */
        const val TYPE = 21
    }
}
