/*
 * Forwards a ChatModel to its generated base class and keeps a myEmail String beside it; getType
 * is 12.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.business.model.ChatModel
import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.MessageWrapperGenerated

class MessageWrapper(value: ChatModel, val myEmail: String) : MessageWrapperGenerated(value) {
    companion object {
        const val TAG = "MessageWrapper"
        const val getType = 12
    }
}
