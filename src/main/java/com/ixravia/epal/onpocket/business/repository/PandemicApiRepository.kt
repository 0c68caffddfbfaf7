/*
 * Extends the generated pandemic repository without adding behaviour: setup only runs the base
 * setup, and the companion keeps a replaceable shared instance.
 */
package com.ixravia.epal.onpocket.business.repository

import com.ixravia.epal.onpocket.business.repository.generated.PandemicApiRepositoryGenerated

/**
 * Repository for PandemicApi.
 */
class PandemicApiRepository : PandemicApiRepositoryGenerated() {

    override fun setup() {
        super.setup()
    }

    companion object {
        const val TAG = "PandemicApiRepository"
        var instance = PandemicApiRepository()
    }
}
