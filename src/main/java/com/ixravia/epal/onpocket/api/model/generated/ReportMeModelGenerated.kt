/*
 * Reads a report from one JSON object field by field, with the attachments array nested through
 * AttachmentModelGenerated, and writes it back with every key. fromJson assigns a field only when
 * its key is present, so a model built from partial JSON keeps its defaults or earlier values.
 * Both directions use the JSON_ constants, so changing a constant renames the key for reading and
 * writing alike. The companion's helpers map arrays of such objects to ReportMeModel lists and
 * back.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.enumeration.ReportStateServiceEnum
import com.ixravia.epal.onpocket.api.model.AttachmentModel
import com.ixravia.epal.onpocket.api.model.ReportMeModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

/**
 * A ReportMe report. state defaults to Reported, so reports read from the server are never taken
 * for unsent ones; the app marks its own new reports Pending. state is written as its number.
 */
abstract class ReportMeModelGenerated : ModelBase() {

    companion object {

        const val JSON_ID = "id";
        const val JSON_TITLE = "title";
        const val JSON_CONTENT = "content";
        const val JSON_CREATED = "created";
        const val JSON_STATE = "state";
        const val JSON_TYPE = "type";
        const val JSON_NAME_TYPE = "nameType";
        const val JSON_COLOR_TYPE = "colorType";
        const val JSON_LATITUDE = "latitude";
        const val JSON_LONGITUDE = "longitude";
        const val JSON_LOCATION = "location";
        const val JSON_HAS_ATTACHMENTS = "hasAttachments";
        const val JSON_ATTACHMENTS = "attachments";
        const val JSON_AUTHOR = "author";

        @Throws(JSONException::class)
        fun toJsonArray(models: List<ReportMeModel>?): JSONArray {
            val jsonArray = JSONArray();
            models?.forEach { jsonArray.put(it.toJson()) }
            return jsonArray;
        }

        @Throws(JSONException::class)
        fun fromJsonArray(jsonArray: JSONArray?): MutableList<ReportMeModel> {
            val models = ArrayList<ReportMeModel>();
            if(jsonArray != null){
                for (i in 0 until jsonArray.length()){
                    models.add(ReportMeModel(jsonArray.getJSONObject(i)));
                }
            }
            return models;
        }
    }

    var id: Long = 0;

    var title: String? = null;

    var content: String? = null;

    var created: Date? = null;

    var state: ReportStateServiceEnum = ReportStateServiceEnum.Reported;

    var type: Int = 0;

    var nameType: String? = null;

    var colorType: String? = null;

    var latitude: Double? = null;

    var longitude: Double? = null;

    var location: String? = null;

    /**
     * This flag is read from its own key, separately from attachments, so it can be true while
     * attachments is null when only the flag was sent.
     */
    var hasAttachments: Boolean = false;

    var attachments: List<AttachmentModel>? = null;

    var author: String? = null;

    @Throws(JSONException::class)
    override fun fromJson(json: JSONObject) {
        // Each key is checked on its own; for example {"id":3,"title":"X"} sets id and title and
        // leaves created, state and the rest as they were.
        if(JsonHelper.hasKey(json, JSON_ID)) this.id = JsonHelper.parseLong(json, JSON_ID);
        if(JsonHelper.hasKey(json, JSON_TITLE)) this.title = JsonHelper.parseNullableString(json, JSON_TITLE);
        if(JsonHelper.hasKey(json, JSON_CONTENT)) this.content = JsonHelper.parseNullableString(json, JSON_CONTENT);
        // created is parsed by JsonHelper.parseNullableDate and written back by JsonHelper.format,
        // so both directions use whatever date format JsonHelper applies.
        if(JsonHelper.hasKey(json, JSON_CREATED)) this.created = JsonHelper.parseNullableDate(json, JSON_CREATED);
        if(JsonHelper.hasKey(json, JSON_STATE)) {
            // An unknown number throws, as for the other enumerations.
            this.state = ReportStateServiceEnum.valueOfKey(JsonHelper.parseInt(json, JSON_STATE)) as ReportStateServiceEnum;
        }
        if(JsonHelper.hasKey(json, JSON_TYPE)) this.type = JsonHelper.parseInt(json, JSON_TYPE);
        if(JsonHelper.hasKey(json, JSON_NAME_TYPE)) this.nameType = JsonHelper.parseNullableString(json, JSON_NAME_TYPE);
        if(JsonHelper.hasKey(json, JSON_COLOR_TYPE)) this.colorType = JsonHelper.parseNullableString(json, JSON_COLOR_TYPE);
        if(JsonHelper.hasKey(json, JSON_LATITUDE)) this.latitude = JsonHelper.parseNullableDouble(json, JSON_LATITUDE);
        if(JsonHelper.hasKey(json, JSON_LONGITUDE)) this.longitude = JsonHelper.parseNullableDouble(json, JSON_LONGITUDE);
        if(JsonHelper.hasKey(json, JSON_LOCATION)) this.location = JsonHelper.parseNullableString(json, JSON_LOCATION);
        if(JsonHelper.hasKey(json, JSON_HAS_ATTACHMENTS)) this.hasAttachments = JsonHelper.parseBoolean(json, JSON_HAS_ATTACHMENTS);
        // getJSONArray throws JSONException when the value under attachments is not an array,
        // which stops fromJson before author is read.
        if(JsonHelper.hasKey(json, JSON_ATTACHMENTS)) this.attachments = AttachmentModelGenerated.fromJsonArray(json.getJSONArray(JSON_ATTACHMENTS));
        if(JsonHelper.hasKey(json, JSON_AUTHOR)) this.author = JsonHelper.parseNullableString(json, JSON_AUTHOR);
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject();
        json.put(JSON_ID, JsonHelper.format(id));
        // Null strings make ?.let yield null, and put with null removes the key, so absent text
        // stays absent in the output.
        json.put(JSON_TITLE, title?.let { JsonHelper.format(it) });
        json.put(JSON_CONTENT, content?.let { JsonHelper.format(it) });
        json.put(JSON_CREATED, JsonHelper.format(created));
        // state is written as its raw value rather than through JsonHelper; this is the same
        // number that fromJson passes to valueOfKey after parseInt.
        json.put(JSON_STATE, state.value);
        json.put(JSON_TYPE, JsonHelper.format(type));
        json.put(JSON_NAME_TYPE, nameType?.let { JsonHelper.format(it) });
        json.put(JSON_COLOR_TYPE, colorType?.let { JsonHelper.format(it) });
        json.put(JSON_LATITUDE, JsonHelper.format(latitude));
        json.put(JSON_LONGITUDE, JsonHelper.format(longitude));
        json.put(JSON_LOCATION, location?.let { JsonHelper.format(it) });
        json.put(JSON_HAS_ATTACHMENTS, JsonHelper.format(hasAttachments));
        // Null attachments remove the key through put, while an empty list writes [].
        json.put(JSON_ATTACHMENTS, attachments?.let { AttachmentModelGenerated.toJsonArray(it) });
        json.put(JSON_AUTHOR, author?.let { JsonHelper.format(it) });
        return json
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Delegates to ModelBase; no field of this class is added to the parcel here.
        super.writeToParcel(dest, flags);
    }

    override fun readFromParcel(`in`: Parcel) {
        super.readFromParcel(`in`);
    }

}
