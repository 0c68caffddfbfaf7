/*
 * Wraps a MessageModel for list display, carrying a user name, image URL and last-message flag
 * beside the value handed to the generated base.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.business.model.MessageModel
import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.SenderMessageWrapperGenerated

class SenderMessageWrapper(
        value: MessageModel,
        val userName: String,
        val imageUrl: String,
        val isLastMessage: Boolean
) : SenderMessageWrapperGenerated(value) {

    companion object {
        const val TAG = "SenderMessageWrapper"
        /**
         * View-type number, distinct from the 13 that ReceiverMessageWrapper uses.
         */
        const val getType = 14
    }
}
