/*
 * Wraps a MessageModel for list display, adding a user name, image URL and last-message flag
 * beside the value passed to the generated base.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.business.model.MessageModel
import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.ReceiverMessageWrapperGenerated

class ReceiverMessageWrapper(
        value: MessageModel,
        val userName: String,
        val imageUrl: String,
        val isLastMessage: Boolean
) : ReceiverMessageWrapperGenerated(value) {

    companion object {
        const val TAG = "ReceiverMessageWrapper"
        /**
         * Fixed view-type number, kept in the companion so callers can read it without an
         * instance.
         */
        const val getType = 13
    }
}
