/*
 * Defines an abstract base that passes a plain String to ItemWrapper with the fixed type 3, for
 * subclasses only.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper

abstract class SectionWrapperGenerated protected constructor(value: String) : ItemWrapper<String>(TYPE, value) {

    companion object {
        private const val TAG = "SectionWrapperGenerated"
        const val TYPE = 3
    }

}
