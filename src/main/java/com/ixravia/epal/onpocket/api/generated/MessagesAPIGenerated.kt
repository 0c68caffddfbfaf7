package com.ixravia.epal.onpocket.api.generated

import com.ixravia.appbase.base.ApiBase

/**
 * Messages API; no operation is called yet (chat goes through Firestore).
 */
abstract class MessagesAPIGenerated : ApiBase() {

    override var apiBaseUrl : String
        get() = API_BASE_URL
        // The base URL is fixed; assigned values are ignored.
        set(value) {}

    companion object {
        protected const val API_BASE_URL : String = "https://intranet.example/IntraService/api/data/pt/main/"
    }
}
