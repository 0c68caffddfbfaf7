/*
 * Maps a magazine record between org.json objects and typed fields for the concrete MagazineModel
 * subclass. The companion converts whole lists by turning each element into or out of a
 * MagazineModel. fromJson and toJson handle a single object, and both use the same key constants.
 * Nested image and attachment objects are handed to AttachmentModel's own conversion, and the
 * parcel overrides defer to ModelBase.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.model.AttachmentModel
import com.ixravia.epal.onpocket.api.model.MagazineModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class MagazineModelGenerated : ModelBase() {

    companion object {

        const val JSON_TITLE = "title";
        const val JSON_HAS_IMAGE = "hasImage";
        const val JSON_HAS_ATTACHMENT = "hasAttachment";
        const val JSON_IMAGE = "image";
        const val JSON_ATTACHMENT = "attachment";
        const val JSON_ID = "id";

        /**
         * A null list gives an empty array, the same as an empty list, and each element's toJson
         * output is appended in list order.
         */
        @Throws(JSONException::class)
        fun toJsonArray(models: List<MagazineModel>?): JSONArray {
            val jsonArray = JSONArray();
            if(models != null){
                for (i in models.indices){
                    jsonArray.put(models[i].toJson());
                }
            }
            return jsonArray;
        }

        /**
         * Null input returns an empty list. If any element is not a JSON object, getJSONObject
         * throws and no partial list is returned.
         */
        @Throws(JSONException::class)
        fun fromJsonArray(jsonArray: JSONArray?): MutableList<MagazineModel> {
            val models = ArrayList<MagazineModel>();
            if(jsonArray != null){
                for (i in 0 until jsonArray.length()){
                    val jsonObject = jsonArray.getJSONObject(i);
                    models.add(MagazineModel(jsonObject));
                }
            }
            return models;
        }
    }

    var title: String = "";

    var hasImage: Boolean = false;

    var hasAttachment: Boolean = false;

    var image: AttachmentModel? = null;

    var attachment: AttachmentModel? = null;

    var id: String = "";

    /**
     * A field is overwritten only when its key is reported present; a missing key keeps the
     * field's current value. Calling this on a model that already has values therefore merges the
     * new data rather than resetting it.
     */
    @Throws(JSONException::class)
    override fun fromJson(json: JSONObject) {
        if(JsonHelper.hasKey(json, JSON_TITLE)){
            this.title = JsonHelper.parseString(json, JSON_TITLE);
        }
        // hasImage is read only from its own key; nothing here derives it from whether an image
        // object was supplied.
        if(JsonHelper.hasKey(json, JSON_HAS_IMAGE)){
            this.hasImage = JsonHelper.parseBoolean(json, JSON_HAS_IMAGE);
        }
        if(JsonHelper.hasKey(json, JSON_HAS_ATTACHMENT)){
            this.hasAttachment = JsonHelper.parseBoolean(json, JSON_HAS_ATTACHMENT);
        }
        // If the image value is not a JSON object, getJSONObject throws JSONException and parsing
        // stops, so later fields such as id stay unchanged.
        if(JsonHelper.hasKey(json, JSON_IMAGE)){
            json.getJSONObject(JSON_IMAGE).let {
                this.image = AttachmentModel(it);
            };
        }
        if(JsonHelper.hasKey(json, JSON_ATTACHMENT)){
            json.getJSONObject(JSON_ATTACHMENT).let {
                this.attachment = AttachmentModel(it);
            };
        }
        if(JsonHelper.hasKey(json, JSON_ID)){
            this.id = JsonHelper.parseString(json, JSON_ID);
        }
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject();
        json.put(JSON_TITLE, JsonHelper.format(title));
        json.put(JSON_HAS_IMAGE, JsonHelper.format(hasImage));
        json.put(JSON_HAS_ATTACHMENT, JsonHelper.format(hasAttachment));
        // When image is null, org.json's put with a null value removes the key, so the output
        // leaves out image rather than writing JSON null; attachment works the same way.
        json.put(JSON_IMAGE, image?.toJson());
        json.put(JSON_ATTACHMENT, attachment?.toJson());
        json.put(JSON_ID, JsonHelper.format(id));
        return json
    }

    /**
     * This delegates wholly to ModelBase; the fields declared in this class are not written to the
     * parcel here.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags);
    }

    override fun readFromParcel(`in`: Parcel) {
        super.readFromParcel(`in`);
    }

}
