/*
 * Maps one point-of-interest JSON object to fields and back: fromJson reads only the keys that are
 * present, and toJson writes every key. The companion turns arrays into PoisModel lists and lists
 * back into arrays, building each model from one element.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.model.PoisModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A building or point of interest shown on the map; latitude and longitude stay null when the
 * keys are absent.
 */
abstract class PoisModelGenerated : ModelBase() {

    companion object {

        const val JSON_ID = "id";
        const val JSON_TITLE = "title";
        const val JSON_SUB_TITLE = "subTitle";
        const val JSON_CONTENT = "content";
        const val JSON_LATITUDE = "latitude";
        const val JSON_LONGITUDE = "longitude";

        @Throws(JSONException::class)
        fun toJsonArray(models: List<PoisModel>?): JSONArray {
            val jsonArray = JSONArray();
            models?.forEach { jsonArray.put(it.toJson()) }
            return jsonArray;
        }

        @Throws(JSONException::class)
        fun fromJsonArray(jsonArray: JSONArray?): MutableList<PoisModel> {
            val models = ArrayList<PoisModel>();
            if(jsonArray != null){
                for (i in 0 until jsonArray.length()){
                    models.add(PoisModel(jsonArray.getJSONObject(i)));
                }
            }
            return models;
        }
    }

    var id: Long = 0;

    var title: String? = null;

    var subTitle: String? = null;

    var content: String? = null;

    var latitude: Double? = null;

    var longitude: Double? = null;

    @Throws(JSONException::class)
    override fun fromJson(json: JSONObject) {
        if(JsonHelper.hasKey(json, JSON_ID)) this.id = JsonHelper.parseLong(json, JSON_ID);
        if(JsonHelper.hasKey(json, JSON_TITLE)) this.title = JsonHelper.parseNullableString(json, JSON_TITLE);
        if(JsonHelper.hasKey(json, JSON_SUB_TITLE)) this.subTitle = JsonHelper.parseNullableString(json, JSON_SUB_TITLE);
        if(JsonHelper.hasKey(json, JSON_CONTENT)) this.content = JsonHelper.parseNullableString(json, JSON_CONTENT);
        if(JsonHelper.hasKey(json, JSON_LATITUDE)) this.latitude = JsonHelper.parseNullableDouble(json, JSON_LATITUDE);
        if(JsonHelper.hasKey(json, JSON_LONGITUDE)) this.longitude = JsonHelper.parseNullableDouble(json, JSON_LONGITUDE);
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject();
        // A null title, subTitle or content makes ?.let yield null, and org.json's put with a null
        // value removes the key, so those keys are left out of the output.
        json.put(JSON_ID, JsonHelper.format(id));
        json.put(JSON_TITLE, title?.let { JsonHelper.format(it) });
        json.put(JSON_SUB_TITLE, subTitle?.let { JsonHelper.format(it) });
        json.put(JSON_CONTENT, content?.let { JsonHelper.format(it) });
        json.put(JSON_LATITUDE, JsonHelper.format(latitude));
        json.put(JSON_LONGITUDE, JsonHelper.format(longitude));
        return json
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags);
    }

    override fun readFromParcel(`in`: Parcel) {
        super.readFromParcel(`in`);
    }

}
