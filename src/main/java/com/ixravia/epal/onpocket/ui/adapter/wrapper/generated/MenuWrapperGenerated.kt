package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.epal.onpocket.api.model.CanteenModel

/*
 * customizable wrappers with methods and interfaces implementation should inherit from this in order to access to 'value' variable
 */
abstract class MenuWrapperGenerated protected constructor(value: CanteenModel) : ItemWrapper<CanteenModel>(TYPE, value) {
    companion object {
        private const val TAG = "MenuWrapperGenerated"
        /**
         * Wraps a CanteenModel; every subclass instance reaches ItemWrapper with type 11, and the
         * private TAG stays hidden from them.
         */
        const val TYPE = 11
    }
}
