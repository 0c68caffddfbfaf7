/*
 * Converts a report category between its JSON object and two fields; the companion maps a JSON
 * array element by element into ReportCategoryModel instances, and a list back into an array.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.model.ReportCategoryModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A report category: key is the number a report carries as its type, name its label.
 */
abstract class ReportCategoryModelGenerated : ModelBase() {

    companion object {

        const val JSON_KEY = "key";
        const val JSON_NAME = "name";

        @Throws(JSONException::class)
        fun toJsonArray(models: List<ReportCategoryModel>?): JSONArray {
            val jsonArray = JSONArray();
            models?.forEach { jsonArray.put(it.toJson()) }
            return jsonArray;
        }

        @Throws(JSONException::class)
        fun fromJsonArray(jsonArray: JSONArray?): MutableList<ReportCategoryModel> {
            val models = ArrayList<ReportCategoryModel>();
            if(jsonArray != null){
                for (i in 0 until jsonArray.length()){
                    models.add(ReportCategoryModel(jsonArray.getJSONObject(i)));
                }
            }
            return models;
        }
    }

    /**
     * Stays 0 when fromJson finds no key entry.
     */
    var key: Int = 0;

    var name: String? = null;

    @Throws(JSONException::class)
    override fun fromJson(json: JSONObject) {
        // Each key is read on its own; for example {"name":"A"} sets name and leaves key at its
        // current value.
        if(JsonHelper.hasKey(json, JSON_KEY)) this.key = JsonHelper.parseInt(json, JSON_KEY);
        if(JsonHelper.hasKey(json, JSON_NAME)) this.name = JsonHelper.parseNullableString(json, JSON_NAME);
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject();
        json.put(JSON_KEY, JsonHelper.format(key));
        // When name is null, put removes the key and it is omitted from the output, while key is
        // always written.
        json.put(JSON_NAME, name?.let { JsonHelper.format(it) });
        return json
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags);
    }

    override fun readFromParcel(`in`: Parcel) {
        super.readFromParcel(`in`);
    }

}
