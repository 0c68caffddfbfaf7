package com.ixravia.epal.onpocket.business.repository

import com.ixravia.epal.onpocket.business.repository.generated.MagazineApiRepositoryGenerated

/**Generated repository
 *
 */
class MagazineApiRepository : MagazineApiRepositoryGenerated() {


//group: Static members

companion object {
    /**
     * Nothing is added beyond the companion; all behaviour comes from
     * MagazineApiRepositoryGenerated.
     */
    const val TAG = "MagazineApiRepository"

    /**
     * Returns singleton instance
     */
    var instance = MagazineApiRepository()
}
}
