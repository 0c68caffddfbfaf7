/*
 * Defines an abstract base that passes an AppModel to ItemWrapper with the fixed type 23; only
 * subclasses can construct it.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.epal.onpocket.api.model.AppModel

abstract class OtherAppWrapperGenerated protected constructor(value: AppModel) : ItemWrapper<AppModel>(TYPE, value) {

    companion object {
        private const val TAG = "OtherAppWrapperGenerated"
        const val TYPE = 23
    }

}
