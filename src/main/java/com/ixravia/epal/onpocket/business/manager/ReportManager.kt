/*
 * Turns report actions into calls on the report services and keeps a list of reports in
 * cacheRepository, loaded from persistenceRepository on initialize and saved back after it
 * changes. New reports go to the head of that list and are saved before any network call. A send
 * that reports success marks the report Reported, and one whose result is false removes it. Each
 * network helper retries itself: after a 401 or 403 it asks authManager for a new token and calls
 * itself again, up to three attempts, and it always answers through an event sent for the action.
 * Fetching reports or categories falls back to the cached values on network or JSON errors.
 * Pending reports survive each server refresh.
 */
package com.ixravia.epal.onpocket.business.manager

import com.ixravia.appbase.eventbus.action.InitializeAction
import com.ixravia.epal.onpocket.api.ReportAPI
import com.ixravia.epal.onpocket.api.enumeration.ReportStateServiceEnum
import com.ixravia.epal.onpocket.api.model.AttachmentModel
import com.ixravia.epal.onpocket.api.model.ReportCategoryModel
import com.ixravia.epal.onpocket.api.model.ReportMeModel
import com.ixravia.epal.onpocket.api.model.ReportResultModel
import com.ixravia.epal.onpocket.business.action.GetReportAction
import com.ixravia.epal.onpocket.business.action.GetReportCategoriesAction
import com.ixravia.epal.onpocket.business.action.GetReportsAction
import com.ixravia.epal.onpocket.business.action.NewReportAction
import com.ixravia.epal.onpocket.business.action.NewVehicleReportAction
import com.ixravia.epal.onpocket.business.action.ResendPendingReportsAction
import com.ixravia.epal.onpocket.business.manager.generated.ReportManagerGenerated

import java.io.IOException
import java.net.UnknownHostException

import org.json.JSONException

/**
 * Handlers override those of ReportManagerGenerated; the private constructor leaves the
 * companion's instance as the way to reach this class.
 */
class ReportManager private constructor() : ReportManagerGenerated() {

    companion object {

        const val TAG = "ReportManager"

        var instance = ReportManager()

        /**
         * Companion values are created once, so every handler here shares one auth manager.
         */
        private val authManager = OnPocketAuthManager.instance
        private val reportAPI = ReportAPI()
    }

    override fun handleInitializeAction(initializeAction: InitializeAction) {
        super.handleInitializeAction(initializeAction)

        // Persisted reports become a mutable copy so later add and remove calls can change the
        // cache; a null load leaves the cache null.
        cacheRepository.reports = persistenceRepository.loadReports()?.toMutableList()
        cacheRepository.reportCategory = persistenceRepository.loadReportCategory()
    }

    override fun handleNewReportAction(action: NewReportAction) {
        //TODO - Treat error messages
        authManager.validateToken()

        val report = action.report
        // The author comes from the cached user and is null when no user is cached.
        report.author = cacheRepository.user?.username

        // A null cache is replaced by an empty list so the new report can be inserted.
        if (cacheRepository.reports == null) cacheRepository.reports = ArrayList()

        // Index 0 keeps the newest report first; newReport later finds this same object by
        // equality to change its state or remove it.
        cacheRepository.reports?.add(0, action.report)

        // Saving before the send keeps the report stored even when newReport hits an IOException,
        // which leaves the cache untouched.
        persistenceRepository.saveReports(cacheRepository.reports)

        newReport(action)
    }

    override fun handleGetReportsAction(action: GetReportsAction) {
        //TODO - Treat error messages
        authManager.validateToken()

        // Cached reports are sent first when there are any, so listeners may get two events: the
        // cached list now and the result of getReports.
        if (cacheRepository.reports?.isNotEmpty() == true) {
            sendOnReportsEvent(action, cacheRepository.reports)
        }

        getReports(action)
    }

    /**
     * Looks up the report in the cache only. Attachments are fetched only when the report flags
     * them and none are cached yet. An unknown id yields an event with null.
     */
    override fun handleGetReportAction(action: GetReportAction) {
        //TODO - Treat error messages
        val report = cacheRepository.reports?.find{ it.id == action.reportId }
        //TODO - Check if errors on cache

        if (report?.hasAttachments == true && report.attachments.isNullOrEmpty()) getReportAttachments(action)
        else sendOnReportEvent(action, report)

    }

    override fun handleResendPendingReportsAction(action: ResendPendingReportsAction) {
        // A set flag skips the loop, but the completion event below is sent either way.
        if (!isResendingReports) {
            isResendingReports = true

            // A null cache gives an empty list, so only the completion event follows.
            val pendingReports = cacheRepository.reports?.filter { it.state == ReportStateServiceEnum.Pending } ?: listOf()

            pendingReports.forEach {
                // Each call may send its own result event before the completion event.
                resendReport(action, it)
            }

            isResendingReports = false
        }

        sendOnResendPendingReportsEvent(action)
    }

    override fun handleGetReportCategoriesAction(action: GetReportCategoriesAction) {
        authManager.validateToken()

        getReportCategories(action)
    }

    override fun handleNewVehicleReportAction(action: NewVehicleReportAction) {
        authManager.validateToken()
        newVehicleReport(action)
    }

    /**
     * Same retry rule as newReport; the fleet API answers 201 when the report is created.
     */
    private fun newVehicleReport(action: NewVehicleReportAction, tries : Int = 1) {
        // tries starts at 1 and grows only on 401 or 403, so after three refusals in a row the
        // result is false and no fourth request is made.
        if (tries > 3)
            sendOnReportResultEvent(action, false)
        else
            try {
                // This uses reportApiRepository.postReport, while newReport uses
                // reportMeApiRepository.addReport; a missing token is passed as an empty string.
                val apiResponse = reportApiRepository.postReport(persistenceRepository.loadToken() ?: "", action.report)
                if (apiResponse.httpCode == 401 || apiResponse.httpCode == 403) {
                    authManager.collectTokenApi()
                    newVehicleReport(action, tries + 1)
                } else sendOnReportResultEvent(action, apiResponse.httpCode == 201)
            } catch (e: IOException) {
                // An IOException becomes an error event with code 408 instead of a result event.
                sendOnErrorEvent(action, 408, "")
            } catch (e: JSONException) {
                logHelper.error(TAG, "Error sending vehicle report JSONException", e)
                sendOnReportResultEvent(action, false)
            }
    }

    private fun getReportCategories(action: GetReportCategoriesAction, tries : Int = 1) {
        if (tries > 3)
            sendOnReportCategoriesEvent(action, null)
        else
            try {
                val apiResponse = reportMeApiRepository.getReportCategories(persistenceRepository.loadToken() ?: "")
                // Only 401 or 403 trigger a token refresh and a recursive retry; for example,
                // three refusals reach tries 4 and send null.
                if (apiResponse.httpCode != null && (apiResponse.httpCode == 401 || apiResponse.httpCode == 403)) {
                    authManager.collectTokenApi()
                    getReportCategories(action, tries + 1)
                } else if (apiResponse.httpCode == null || apiResponse.httpCode != 200) {
                    // Any other code, or none, sends null rather than the cached categories.
                    sendOnReportCategoriesEvent(action, null)
                } else {
                    // Unchecked cast: the response data is taken to be a list of categories.
                    val receivedReportCategories = (apiResponse.data) as MutableList<ReportCategoryModel>

                    // Cache and storage are both replaced before the event is sent.
                    cacheRepository.reportCategory = receivedReportCategories
                    persistenceRepository.saveReportCategory(cacheRepository.reportCategory)

                    sendOnReportCategoriesEvent(action, receivedReportCategories)
                }
            } catch (e: JSONException) {
                // JSON and IO errors are logged and, like an unknown host, fall back to the
                // cached categories, which may be null.
                logHelper.error(TAG, "Error loading reports info from repo  JSONException", e)
                sendOnReportCategoriesEvent(action, cacheRepository.reportCategory)
            } catch (e: UnknownHostException) {
                sendOnReportCategoriesEvent(action, cacheRepository.reportCategory)
            } catch (e: IOException) {
                logHelper.error(TAG, "Error loading reports info from repo IOException", e)
                sendOnReportCategoriesEvent(action, cacheRepository.reportCategory)
            }
    }

    private fun getReports(action: GetReportsAction, tries : Int = 1) {
        if (tries > 3)
            sendOnReportsEvent(action, null)
        else
            try {
                val apiResponse = reportMeApiRepository.getReports(persistenceRepository.loadToken() ?: "", cacheRepository.user?.username ?: "")
                // The cast runs before the status check; a null data value passes this nullable
                // cast.
                val receivedReports = (apiResponse.data) as MutableList<ReportMeModel>?
                if (apiResponse.httpCode != null && (apiResponse.httpCode == 401 || apiResponse.httpCode == 403)) {
                    authManager.collectTokenApi()
                    getReports(action, tries + 1)
                } else if (apiResponse.httpCode == null || apiResponse.httpCode != 200) {
                    sendOnReportsEvent(action, null)
                } else {
                    // Pending reports are captured before the server list replaces the cache, then
                    // appended after it. This keeps unsent local reports. If the response has no
                    // list, the cache starts empty and only the pending reports are kept.
                    val pendingReports = cacheRepository.reports?.filter { it.state == ReportStateServiceEnum.Pending }
                    cacheRepository.reports = receivedReports ?: ArrayList()
                    // For example, a cache of two reports with one Pending plus a server list of
                    // five ends as the five server reports followed by the Pending one.
                    pendingReports?.let { cacheRepository.reports?.addAll(it) }

                    persistenceRepository.saveReports(cacheRepository.reports)

                    sendOnReportsEvent(action, cacheRepository.reports)
                }
            } catch (e: JSONException) {
                // On a JSON error the current cache, which may be null, is sent and then the error
                // is logged.
                sendOnReportsEvent(action, cacheRepository.reports)
                logHelper.error(TAG, "Error loading reports info from repo  JSONException", e)
            } catch (e: UnknownHostException) {
                // An unknown host sends the cache without logging.
                sendOnReportsEvent(action, cacheRepository.reports)
            } catch (e: IOException) {
                sendOnReportsEvent(action, cacheRepository.reports)
                logHelper.error(TAG, "Error loading reports info from repo IOException", e)
            }
    }

    private fun getReportAttachments(action: GetReportAction, tries : Int = 1) {
        if (tries > 3) {
            sendOnReportEvent(action, null)
        } else {
            try {
                // The report id is sent in its string form.
                val apiResponse = reportMeApiRepository.getReportAttachments(persistenceRepository.loadToken() ?: "", action.reportId.toString())
                val receivedAttachments = (apiResponse.data) as MutableList<AttachmentModel>?
                if (apiResponse.httpCode != null && (apiResponse.httpCode == 401 || apiResponse.httpCode == 403)) {
                    authManager.collectTokenApi()
                    getReportAttachments(action, tries + 1)
                } else if (apiResponse.httpCode == null || apiResponse.httpCode != 200 || receivedAttachments.isNullOrEmpty()) {
                    // An empty or missing attachment list counts as a failure and yields null, not
                    // the cached report.
                    sendOnReportEvent(action, null)
                } else {
                    // Attachments are set on the cached object, so the saved list carries them,
                    // and later GetReportAction calls are answered from the cache.
                    var report = cacheRepository.reports?.find { it.id == action.reportId }
                    if (report != null) {
                        report.attachments = receivedAttachments
                    } else {
                        report = null
                    }

                    persistenceRepository.saveReports(cacheRepository.reports)
                    // null is sent when no cached report has the id.
                    sendOnReportEvent(action, report)
                }
            } catch (e: IOException) {
                logHelper.error(TAG, "Error loading reports info from repo IOException", e)
                // IO and JSON errors send null rather than the cached report.
                sendOnReportEvent(action, null)
            } catch (e: JSONException) {
                logHelper.error(TAG, "Error loading reports info from repo  JSONException", e)
                sendOnReportEvent(action, null)
            }
        }
    }

    /**
     * Set and cleared within one call of handleResendPendingReportsAction.
     */
    private var isResendingReports = false

    private fun newReport(action: NewReportAction, tries : Int = 1) {
        if (tries > 3)
            sendOnReportResultEvent(action, false)
        else
            try {
                // The token is reloaded on every attempt, so a retry uses the token stored by
                // collectTokenApi.
                val apiResponse = reportMeApiRepository.addReport(persistenceRepository.loadToken() ?: "", action.report)
                if (apiResponse.httpCode != null && (apiResponse.httpCode == 401 || apiResponse.httpCode == 403)) {
                    authManager.collectTokenApi()
                    newReport(action, tries + 1)
                } else if (apiResponse.httpCode == null || apiResponse.httpCode != 200) {
                    sendOnReportResultEvent(action, false)
                } else {
                    // Success needs a 200 and a first result model whose result is true; data that
                    // is not a list, an empty list or a null result all count as false.
                    val success = (apiResponse.data as? MutableList<ReportResultModel>)?.firstOrNull()?.result ?: false

                    // A true result marks the cached report Reported; a false one removes it, so
                    // the save below also drops it from storage.
                    if (success)
                        cacheRepository.reports?.find { it == action.report }?.state = ReportStateServiceEnum.Reported
                    else
                        cacheRepository.reports?.remove(cacheRepository.reports?.find { it == action.report })

                    persistenceRepository.saveReports(cacheRepository.reports)
                    sendOnReportResultEvent(action, success)
                }
            } catch (e: IOException) {
                logHelper.error(TAG, "Error loading waterquality info from repo IOException", e)
                // An IOException leaves the cached report unchanged and sends an error event with
                // code 408.
                sendOnErrorEvent(action, 408, "")
            } catch (e: JSONException) {
                logHelper.error(TAG, "Error loading waterquality info from repo  JSONException", e)
                sendOnReportResultEvent(action, false)
            }
    }

    /**
     * Unlike newReport, a 200 counts as success without reading the response data, and IO or JSON
     * errors only log and send no result event.
     */
    private fun resendReport(action: ResendPendingReportsAction, reportModel: ReportMeModel, tries : Int = 1) {
        if (tries > 3)
            sendOnReportResultEvent(action, false)
        else {
            try {
                val apiResponse = reportMeApiRepository.addReport(persistenceRepository.loadToken() ?: "", reportModel)
                if (apiResponse.httpCode != null && (apiResponse.httpCode == 401 || apiResponse.httpCode == 403)) {
                    authManager.collectTokenApi()
                    resendReport(action, reportModel, tries + 1)
                } else if (apiResponse.httpCode == null || apiResponse.httpCode != 200) {
                    sendOnReportResultEvent(action, false)
                } else {
                    // The report is matched by equality with the pending report passed in, then
                    // marked Reported.
                    cacheRepository.reports?.find { it == reportModel }?.state = ReportStateServiceEnum.Reported

                    persistenceRepository.saveReports(cacheRepository.reports)
                    sendOnReportResultEvent(action, true)
                }
            } catch (e: IOException) {
                logHelper.error(TAG, "Error loading waterquality info from repo IOException", e)
            } catch (e: JSONException) {
                logHelper.error(TAG, "Error loading waterquality info from repo  JSONException", e)
            }
        }
    }
}
