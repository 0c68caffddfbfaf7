package com.ixravia.epal.onpocket.business.repository

import com.ixravia.epal.onpocket.business.repository.generated.MessagesApiRepositoryGenerated

/**Generated repository
 *
 */
class MessagesApiRepository : MessagesApiRepositoryGenerated() {


//group: Static members

companion object {
    /**
     * Nothing is added beyond the companion; all behaviour comes from
     * MessagesApiRepositoryGenerated.
     */
    const val TAG = "MessagesApiRepository"

    /**
     * Returns singleton instance
     */
    var instance = MessagesApiRepository()
}
}
