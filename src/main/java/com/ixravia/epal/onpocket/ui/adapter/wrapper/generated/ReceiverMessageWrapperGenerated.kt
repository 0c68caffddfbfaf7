/*
 * Defines an abstract base that passes a MessageModel to ItemWrapper with the fixed type 13,
 * unlike the 14 the sender wrapper uses.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.epal.onpocket.business.model.MessageModel

abstract class ReceiverMessageWrapperGenerated protected constructor(value: MessageModel) : ItemWrapper<MessageModel>(TYPE, value) {

    companion object {
        private const val TAG = "ReceiverMessageWrapperGenerated"
        const val TYPE = 13
    }

}
