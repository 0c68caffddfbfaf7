package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.epal.onpocket.business.model.ChatModel

/*
 * customizable wrappers with methods and interfaces implementation should inherit from this in order to access to 'value' variable
 */
abstract class MessageWrapperGenerated protected constructor(value: ChatModel) : ItemWrapper<ChatModel>(TYPE, value) {
    companion object {
        private const val TAG = "MessageWrapperGenerated"
        /**
         * Wraps a whole ChatModel; the sender and receiver wrappers hold a MessageModel instead,
         * under their own types.
         */
        const val TYPE = 12
    }
}
