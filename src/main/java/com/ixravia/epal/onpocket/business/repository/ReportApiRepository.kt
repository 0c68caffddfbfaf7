/*
 * Sends reports to the server through a ReportAPI that each repository creates and keeps, with a
 * replaceable shared instance in the companion.
 */
package com.ixravia.epal.onpocket.business.repository

import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.epal.onpocket.api.ReportAPI
import com.ixravia.epal.onpocket.api.model.ReportModel
import com.ixravia.epal.onpocket.business.repository.generated.ReportApiRepositoryGenerated

/**
 * Repository for ReportApi.
 */
class ReportApiRepository : ReportApiRepositoryGenerated() {

    private val reportAPI = ReportAPI()

    fun reports(): ApiResponseWrapper? {
        return ApiResponseWrapper()
    }

    fun postReport(token: String, report: ReportModel): ApiResponseWrapper {
        // postReport always passes true as the third argument to ReportAPI.create, and passes the
        // token and report unchanged.
        return reportAPI.create(token, report, true)
    }

    companion object {
        const val TAG = "ReportApiRepository"
        var instance = ReportApiRepository()
    }
}
