/*
 * Defines an abstract base that passes a UserModel to ItemWrapper with the fixed type 5; only
 * subclasses can construct it.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.epal.onpocket.api.model.UserModel

abstract class SimpleContactWrapperGenerated protected constructor(value: UserModel) : ItemWrapper<UserModel>(TYPE, value) {

    companion object {
        private const val TAG = "SimpleContactWrapperGenerated"
        const val TYPE = 5
    }

}
