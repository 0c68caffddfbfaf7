/*
 * Carries the single nullable result flag of a sent report between JSON and the model in both
 * directions; the companion maps arrays of such objects to ReportResultModel lists and back.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.model.ReportResultModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The server's answer to a sent report; result stays null when the key is absent.
 */
abstract class ReportResultModelGenerated : ModelBase() {

    companion object {

        const val JSON_RESULT = "result";

        @Throws(JSONException::class)
        fun toJsonArray(models: List<ReportResultModel>?): JSONArray {
            val jsonArray = JSONArray();
            models?.forEach { jsonArray.put(it.toJson()) }
            return jsonArray;
        }

        @Throws(JSONException::class)
        fun fromJsonArray(jsonArray: JSONArray?): MutableList<ReportResultModel> {
            // Null gives an empty list; non-object elements throw JSONException.
            val models = ArrayList<ReportResultModel>();
            if(jsonArray != null){
                for (i in 0 until jsonArray.length()){
                    models.add(ReportResultModel(jsonArray.getJSONObject(i)));
                }
            }
            return models;
        }
    }

    var result: Boolean? = null;

    @Throws(JSONException::class)
    override fun fromJson(json: JSONObject) {
        // If the key is absent, result keeps its value, which is null for a new model.
        if(JsonHelper.hasKey(json, JSON_RESULT)) this.result = JsonHelper.parseNullableBoolean(json, JSON_RESULT);
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject();
        // result goes in unformatted; when it is null, org.json's put removes the key, so the
        // output is {} and reads back as null.
        json.put(JSON_RESULT, result);
        return json
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Delegates to ModelBase; result is not written to the parcel here.
        super.writeToParcel(dest, flags);
    }

    override fun readFromParcel(`in`: Parcel) {
        super.readFromParcel(`in`);
    }

}
