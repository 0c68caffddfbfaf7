package com.ixravia.epal.onpocket.business.repository

import com.ixravia.epal.onpocket.business.repository.generated.FeedsApiRepositoryGenerated

/**Generated repository
 *
 */
class FeedsApiRepository : FeedsApiRepositoryGenerated() {


//group: Static members

companion object {
    /**
     * Nothing is added beyond the companion; all behaviour comes from FeedsApiRepositoryGenerated.
     */
    const val TAG = "FeedsApiRepository"

    /**
     * Returns singleton instance
     */
    var instance = FeedsApiRepository()
}
}
