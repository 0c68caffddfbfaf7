/*
 * Converts a vehicle report between JSON and fields, with its photos nested through
 * PhotoModelGenerated. Unlike ReportMe's numeric state, operationType is an enumeration keyed by a
 * string: it is read with getString and written with formatStringEnum. The companion's helpers
 * turn arrays of report objects into ReportModel lists and lists back into arrays.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.enumeration.ReportOperationTypeServiceEnum
import com.ixravia.epal.onpocket.api.model.PhotoModel
import com.ixravia.epal.onpocket.api.model.ReportModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A vehicle problem report of the fleet API: the car's plate, the text, whether it was made at
 * check-in or check-out, and its photos in Base64.
 */
abstract class ReportModelGenerated : ModelBase() {

    companion object {

        const val JSON_LICENSE_PLATE = "licensePlate";
        const val JSON_DESCRIPTION = "description";
        const val JSON_OPERATION_TYPE = "operationType";
        const val JSON_PHOTOS_BS64 = "photosBS64";
        const val JSON_FRIENDLY_ID = "friendlyId";

        @Throws(JSONException::class)
        fun toJsonArray(models: List<ReportModel>?): JSONArray {
            val jsonArray = JSONArray();
            models?.forEach { jsonArray.put(it.toJson()) }
            return jsonArray;
        }

        @Throws(JSONException::class)
        fun fromJsonArray(jsonArray: JSONArray?): MutableList<ReportModel> {
            val models = ArrayList<ReportModel>();
            if(jsonArray != null){
                for (i in 0 until jsonArray.length()){
                    models.add(ReportModel(jsonArray.getJSONObject(i)));
                }
            }
            return models;
        }
    }

    var licensePlate: String? = null;

    var description: String? = null;

    /**
     * Stays null unless the JSON has an operationType key, and may still be null after parsing,
     * since valueOfKey's result is cast to a nullable type.
     */
    var operationType: ReportOperationTypeServiceEnum? = null;

    /**
     * An empty list writes [], while null omits the key.
     */
    var photosBS64: List<PhotoModel>? = null;

    var friendlyId: String? = null;

    @Throws(JSONException::class)
    override fun fromJson(json: JSONObject) {
        if(JsonHelper.hasKey(json, JSON_LICENSE_PLATE)) this.licensePlate = JsonHelper.parseNullableString(json, JSON_LICENSE_PLATE);
        if(JsonHelper.hasKey(json, JSON_DESCRIPTION)) this.description = JsonHelper.parseNullableString(json, JSON_DESCRIPTION);
        if(JsonHelper.hasKey(json, JSON_OPERATION_TYPE)) {
            this.operationType = ReportOperationTypeServiceEnum.valueOfKey(json.getString(JSON_OPERATION_TYPE)) as ReportOperationTypeServiceEnum?;
        }
        // getJSONArray throws JSONException if photosBS64 holds anything but an array, and
        // friendlyId is then not read.
        if(JsonHelper.hasKey(json, JSON_PHOTOS_BS64)) this.photosBS64 = PhotoModelGenerated.fromJsonArray(json.getJSONArray(JSON_PHOTOS_BS64));
        if(JsonHelper.hasKey(json, JSON_FRIENDLY_ID)) this.friendlyId = JsonHelper.parseNullableString(json, JSON_FRIENDLY_ID);
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject();
        // Every field is nullable, and put with a null value removes the key, so a report with
        // only licensePlate set serializes without the other keys.
        json.put(JSON_LICENSE_PLATE, licensePlate?.let { JsonHelper.format(it) });
        json.put(JSON_DESCRIPTION, description?.let { JsonHelper.format(it) });
        json.put(JSON_OPERATION_TYPE, operationType?.let { JsonHelper.formatStringEnum(it) });
        json.put(JSON_PHOTOS_BS64, photosBS64?.let { PhotoModelGenerated.toJsonArray(it) });
        json.put(JSON_FRIENDLY_ID, friendlyId?.let { JsonHelper.format(it) });
        return json
    }

    /**
     * Delegates to ModelBase; no field is written to the parcel here.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags);
    }

    override fun readFromParcel(`in`: Parcel) {
        super.readFromParcel(`in`);
    }

}
