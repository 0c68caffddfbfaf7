/*
 * Defines an abstract base that passes a MessageModel to ItemWrapper with the fixed type 14,
 * unlike the 13 the receiver wrapper uses.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.epal.onpocket.business.model.MessageModel

abstract class SenderMessageWrapperGenerated protected constructor(value: MessageModel) : ItemWrapper<MessageModel>(TYPE, value) {

    companion object {
        private const val TAG = "SenderMessageWrapperGenerated"
        const val TYPE = 14
    }

}
