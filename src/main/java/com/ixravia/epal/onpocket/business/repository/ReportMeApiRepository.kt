/*
 * Extends the generated ReportMe repository. Its setup override first runs the base setup, and the
 * companion keeps a replaceable shared instance.
 */
package com.ixravia.epal.onpocket.business.repository

import com.ixravia.epal.onpocket.business.repository.generated.ReportMeApiRepositoryGenerated

/**
 * Repository for ReportMeApi.
 */
class ReportMeApiRepository : ReportMeApiRepositoryGenerated() {

    override fun setup() {
        super.setup()
        TODO("not implemented")
    }

    companion object {
        const val TAG = "ReportMeApiRepository"
        var instance = ReportMeApiRepository()
    }
}
