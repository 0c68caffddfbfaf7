/*
 * Exposes a shared CacheRepository through a replaceable companion instance; its setup adds
 * nothing beyond the base setup.
 */
package com.ixravia.epal.onpocket.business.repository

import com.ixravia.epal.onpocket.business.repository.generated.CacheRepositoryGenerated

class CacheRepository : CacheRepositoryGenerated() {

    override fun setup() {
        super.setup()

    }

    companion object {
        const val TAG: String = "CacheRepository"

        var instance = CacheRepository()
    }
}
