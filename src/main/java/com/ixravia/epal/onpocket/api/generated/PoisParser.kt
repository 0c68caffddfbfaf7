/*
 * Builds PoisModel values for the wrapper returned by pois: a JSON object goes to the model's
 * constructor, an array to PoisModel.fromJsonArray; JSONException passes to the caller.
 */
package com.ixravia.epal.onpocket.api.generated

import com.ixravia.appbase.api.ApiResponseParser
import com.ixravia.epal.onpocket.api.model.PoisModel

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PoisParser : ApiResponseParser<Any?> {
    @Throws(JSONException::class)
    override fun fromJsonObject(jsonObject: JSONObject): Any {
        return PoisModel(jsonObject)
    }

    @Throws(JSONException::class)
    override fun fromJsonArray(jsonArray: JSONArray): Any {
        return PoisModel.fromJsonArray(jsonArray)
    }

}
