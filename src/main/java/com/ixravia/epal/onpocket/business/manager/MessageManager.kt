package com.ixravia.epal.onpocket.business.manager

import com.ixravia.epal.onpocket.business.manager.generated.MessageManagerGenerated

/**
 * Concrete Manager class responsible for managing message related operations
 */
class MessageManager private constructor() : MessageManagerGenerated() {

    companion object {
        const val TAG = "MessageManager"
        /**
         * The constructor is private, so this shared instance is the only one created.
         */
        var instance = MessageManager()
    }
}
