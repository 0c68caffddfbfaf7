package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.epal.onpocket.business.enumeration.AboutActionAppEnum

/*
 * customizable wrappers with methods and interfaces implementation should inherit from this in order to access to 'value' variable
 */
abstract class AboutActionWrapperGenerated protected constructor(value: AboutActionAppEnum) : ItemWrapper<AboutActionAppEnum>(TYPE, value) {
    /**
     * Abstract with a protected constructor, so only subclasses can be created.
     */
    companion object {
        private const val TAG = "AboutActionWrapperGenerated"
        /**
         * Each subclass instance reaches ItemWrapper with this 20.
         */
        const val TYPE = 20
    }
}
