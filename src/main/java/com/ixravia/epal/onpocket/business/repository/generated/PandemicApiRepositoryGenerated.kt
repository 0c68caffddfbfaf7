/*
 * Base for pandemic repositories. Each open method forwards its arguments in order to one shared
 * PandemicAPI instance and returns its ApiResponseWrapper unchanged, so subclasses can override
 * any single call.
 */
package com.ixravia.epal.onpocket.business.repository.generated

import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.base.ApiRepositoryBase
import com.ixravia.epal.onpocket.api.PandemicAPI
import org.json.JSONException
import java.io.IOException

abstract class PandemicApiRepositoryGenerated : ApiRepositoryBase() {

    companion object {
        private const val TAG = "PandemicApiRepositoryGenerated"
        internal val pandemicAPI = PandemicAPI()

    }

    /**
     * Only the token is passed, and exceptions from the API call are not caught here.
     */
    @Throws(IOException::class, JSONException::class)
    internal open fun getCovidInfos(token:String) : ApiResponseWrapper {
        return pandemicAPI.getCovidInfos(token)
    }
    @Throws(IOException::class, JSONException::class)
    internal open fun getCovidDetail(token:String, covidId:String) : ApiResponseWrapper {
        return pandemicAPI.getCovidDetail(token, covidId)
    }
    @Throws(IOException::class, JSONException::class)
    internal open fun getCovidDeclaration(token:String, email:String) : ApiResponseWrapper {
        return pandemicAPI.getCovidDeclaration(token, email)
    }
    /**
     * Arguments reach the API in the same order as declared. personalStatus and familyStatus are
     * plain Ints with no range check in this layer.
     */
    @Throws(IOException::class, JSONException::class)
    internal open fun sendCovidReport(token:String, name: String, email:String, mobile:String, personalStatus:Int, familyStatus:Int) : ApiResponseWrapper {
        return pandemicAPI.sendCovidReport(token, name,email,mobile,personalStatus,familyStatus)
    }

}
