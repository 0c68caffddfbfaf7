/*
 * Forwards report calls to one shared ReportMeAPI instance held in the companion object. Each
 * method passes its token and other arguments through unchanged, so all request building and
 * response handling happen inside ReportMeAPI. Subclasses can override the methods because they
 * are open.
 */
package com.ixravia.epal.onpocket.business.repository.generated

import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.base.ApiRepositoryBase
import com.ixravia.epal.onpocket.api.ReportMeAPI
import com.ixravia.epal.onpocket.api.model.ReportMeModel

/**
 * -------------------------------------------------------------------------------------
 * NOTE: THIS CLASS IS AUTOMATICALLY GENERATED. Do not change anything here!
 * -------------------------------------------------------------------------------------
 *
 */
abstract class ReportMeApiRepositoryGenerated : ApiRepositoryBase() {


    /**
     * This is the only method here with a declared return type, ApiResponseWrapper. The other
     * three take their return types from the ReportMeAPI calls they forward to.
     */
    internal open fun addReport(token: String, report: ReportMeModel): ApiResponseWrapper =
            reportMeAPI.addReport(token, report)

    internal open fun getReports(token: String, username: String) = reportMeAPI.getReports(token, username)

    internal open fun getReportAttachments(token: String, reportId: String) = reportMeAPI.getReportAttachments(token, reportId)

    internal open fun getReportCategories(token: String) = reportMeAPI.getReportCategories(token)


    companion object {

        private const val TAG = "ReportMeApiRepositoryGenerated"

        internal val reportMeAPI = ReportMeAPI()
    }

}
