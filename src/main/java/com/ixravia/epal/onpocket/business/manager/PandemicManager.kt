/*
 * Handles pandemic actions routed through the generated base class. Each handler checks the auth
 * token and starts a private fetch at try 1, which calls pandemicApiRepository with the stored
 * token and answers with one matching event. A 401 or 403 reply triggers collectTokenApi and a
 * recursive retry with tries + 1; once tries passes 3, a null result is sent without another
 * request. Other non-200 replies also yield null, and so does an empty list for single-item
 * requests. The info list is sent whole, while attachment, declaration and report results take the
 * first element.
 */
package com.ixravia.epal.onpocket.business.manager

import com.ixravia.epal.onpocket.api.model.MagazineModel
import com.ixravia.epal.onpocket.api.model.PandemicDeclarationModel
import com.ixravia.epal.onpocket.api.model.PandemicReportModel
import com.ixravia.epal.onpocket.business.action.GetPandemicAttachmentAction
import com.ixravia.epal.onpocket.business.action.GetPandemicDeclarationAction
import com.ixravia.epal.onpocket.business.action.GetPandemicInfoAction
import com.ixravia.epal.onpocket.business.action.GetPandemicInfosAction
import com.ixravia.epal.onpocket.business.action.SendPandemicReportAction
import com.ixravia.epal.onpocket.business.manager.generated.PandemicManagerGenerated
import java.io.IOException
import org.json.JSONException

/**
 * Singleton: the constructor is private, so callers use the instance created in the companion.
 */
class PandemicManager private constructor() : PandemicManagerGenerated() {

    companion object {
        const val TAG = "CovidManager"
        var instance: PandemicManager = PandemicManager()
    }

    // Private Properties

    private val authManager: OnPocketAuthManager = OnPocketAuthManager.instance

    // Overrides

    override fun handleGetPandemicInfosAction(action: GetPandemicInfosAction) {
        authManager.validateToken()
        // Starts at try 1, so at most three requests are made. If all three get 401 or 403,
        // collectTokenApi runs three times and the fourth call, with tries 4, sends null without
        // requesting.
        getPandemicInfos(action, 1)
    }

    override fun handleGetPandemicInfoAction(action: GetPandemicInfoAction) {
       TODO("Not yet implemented")
    }

    override fun handleGetPandemicAttachmentAction(action: GetPandemicAttachmentAction) {
        authManager.validateToken()
        getPandemicAttachment(action, 1)
    }

    override fun handleGetPandemicDeclarationAction(action: GetPandemicDeclarationAction) {
        authManager.validateToken()
        getPandemicDeclaration(action, 1)
    }

    override fun handleSendPandemicReportAction(action: SendPandemicReportAction) {
        authManager.validateToken()
        sendPandemicReport(action, 1)
    }

    // Private Methods

    private fun getPandemicInfos(action: GetPandemicInfosAction, tries: Int) {
        // Guard that ends the retry recursion; only tries 1 to 3 reach the API.
        if (tries > 3) {
            sendOnPandemicInfosEvent(action, null)
            return
        }

        try {
            // A missing stored token is sent as an empty string rather than aborting the request.
            val result = pandemicApiRepository.getCovidInfos(persistenceRepository.loadToken() ?: "")
            // The list is not checked for emptiness, so on a 200 reply an empty or null list
            // reaches the event as it is.
            val data = result.data as MutableList<MagazineModel>?
            val httpCode = result.httpCode

            // Both codes are treated as a rejected token. Collecting a new one before recursing
            // means the retry loads the fresh token at its top.
            if (httpCode == 401 || httpCode == 403) {
                authManager.collectTokenApi()
                getPandemicInfos(action, tries + 1)
                return
            }
            if (httpCode != 200) {
                sendOnPandemicInfosEvent(action, null)
                return
            }

            sendOnPandemicInfosEvent(action, data)
        }
        catch (exception: IOException) {
            getLogHelper().error(TAG, "Error loading covid info from repo IOException", exception)
            sendOnPandemicInfosEvent(action, null)
        }
        catch (exception: JSONException) {
            getLogHelper().error(TAG, "Error loading covid info from repo  JSONException", exception)
            sendOnPandemicInfosEvent(action, null)
        }
    }

    private fun getPandemicAttachment(action: GetPandemicAttachmentAction, tries: Int) {

        if (tries > 3) {
            sendOnPandemicAttachmentEvent(action, null)
            return
        }

        try {
            // The attachment id is sent in its string form.
            val result = pandemicApiRepository.getCovidDetail(persistenceRepository.loadToken() ?: "", action.id.toString())
            val data = result.data as MutableList<MagazineModel>?
            val httpCode = result.httpCode

            if (httpCode == 401 || httpCode == 403) {
                authManager.collectTokenApi()
                getPandemicAttachment(action, tries + 1)
                return
            }
            if (httpCode != 200) {
                sendOnPandemicAttachmentEvent(action, null)
                return
            }
            // Only the first item of the list is delivered, and any further items are ignored.
            if (data.isNullOrEmpty()) {
                sendOnPandemicAttachmentEvent(action, null)
                return
            }
            val attachment = data[0]
            sendOnPandemicAttachmentEvent(action, attachment)
        }
        catch (exception: IOException) {
            getLogHelper().error(TAG, "Error loading covid info from repo IOException", exception)
            sendOnPandemicAttachmentEvent(action, null)
        }
        catch (exception: JSONException) {
            getLogHelper().error(TAG, "Error loading covid info from repo  JSONException", exception)
            sendOnPandemicAttachmentEvent(action, null)
        }
    }

    private fun getPandemicDeclaration(action: GetPandemicDeclarationAction, tries: Int) {

        if (tries > 3) {
            sendOnPandemicDeclarationEvent(action, null)
            return
        }

        try {
            // The declaration is looked up by the email carried in the action.
            val result = pandemicApiRepository.getCovidDeclaration(persistenceRepository.loadToken() ?: "", action.email)
            val data = result.data as MutableList<PandemicDeclarationModel>?
            val httpCode = result.httpCode

            if (httpCode == 401 || httpCode == 403) {
                authManager.collectTokenApi()
                getPandemicDeclaration(action, tries + 1)
                return
            }
            if (httpCode != 200) {
                sendOnPandemicDeclarationEvent(action, null)
                return
            }
            if (data.isNullOrEmpty()) {
                sendOnPandemicDeclarationEvent(action, null)
                return
            }
            val declaration = data[0]
            sendOnPandemicDeclarationEvent(action, declaration)
        }
        catch (exception: Exception) {
            getLogHelper().error(TAG, "Error loading pandemic declaration from repo", exception)
            sendOnErrorEvent(action, -1, exception.message ?: "")
        }
    }

    private fun sendPandemicReport(action: SendPandemicReportAction, tries: Int) {

        if (tries > 3) {
            sendOnSendPandemicReportEvent(action, null)
            return
        }

        try {
            // Name, email and phone come from the cached user and fall back to empty strings when
            // no user is cached. Missing personal or family statuses are sent as 0.
            val result = pandemicApiRepository.sendCovidReport(
                persistenceRepository.loadToken() ?: "",
                cacheRepository.user?.name ?: "",
                cacheRepository.user?.email ?: "",
                cacheRepository.user?.mobilePhone?.toString() ?: "",
                action.pandemicReport.personalStatus?.value ?: 0,
                action.pandemicReport.familyStatus?.value ?: 0
            )
            // The safe cast turns a body that is not a list into null, which then produces a null
            // report below.
            val data = result.data as? MutableList<PandemicReportModel>
            val httpCode = result.httpCode

            if (httpCode == 401 || httpCode == 403) {
                authManager.collectTokenApi()
                sendPandemicReport(action, tries + 1)
                return
            }
            if (httpCode != 200) {
                sendOnSendPandemicReportEvent(action, null)
                return
            }
            // A 200 reply with no report item still reaches the caller as a null result.
            if (data.isNullOrEmpty()) {
                sendOnSendPandemicReportEvent(action, null)
                return
            }
            val pandemicReport = data[0]
            sendOnSendPandemicReportEvent(action, pandemicReport)
        }
        catch (exception: IOException) {
            getLogHelper().error(TAG, "Error loading covid info from repo IOException", exception)
            sendOnSendPandemicReportEvent(action, null)
        }
        catch (exception: JSONException) {
            getLogHelper().error(TAG, "Error loading covid info from repo  JSONException", exception)
            sendOnSendPandemicReportEvent(action, null)
        }
    }
}
