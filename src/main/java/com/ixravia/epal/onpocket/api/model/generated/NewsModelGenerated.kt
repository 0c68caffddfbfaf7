/*
 * Maps a news item between org.json objects and NewsModel fields, and most fields are nullable so
 * that missing values can be held. The companion converts whole lists. fromJson reads each key
 * only if it is present, and toJson writes each field back but leaves out keys whose value is
 * null. Dates use a fixed pattern with minute fields and the English locale in both directions,
 * image and attachments are handed to AttachmentModel, and the parcel overrides defer to
 * ModelBase.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.model.AttachmentModel
import com.ixravia.epal.onpocket.api.model.NewsModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.Locale

abstract class NewsModelGenerated : ModelBase() {

    companion object {

        protected const val JSON_DATE_CREATED = "created";
        protected const val JSON_DATE_MODIFIED = "modified";
        protected const val JSON_TITLE = "title";
        protected const val JSON_CONTENT = "content";
        protected const val JSON_EMITTER = "emitter";
        protected const val JSON_AUTHOR = "author";
        protected const val JSON_IMAGE = "image";
        protected const val JSON_ATTACHMENTS = "attachments";
        protected const val JSON_ID = "id";

        /**
         * Null models give an empty array, and list order is kept.
         */
        @Throws(JSONException::class)
        fun toJsonArray(models: List<NewsModel>?): JSONArray {
            val jsonArray = JSONArray();
            if(models != null){
                for (i in models.indices){
                    jsonArray.put(models[i].toJson());
                }
            }
            return jsonArray;
        }

        /**
         * Null input returns an empty list. Any element that is not an object makes getJSONObject
         * throw, and the partial list is discarded.
         */
        @Throws(JSONException::class)
        fun fromJsonArray(jsonArray: JSONArray?): MutableList<NewsModel> {
            val models = ArrayList<NewsModel>();
            if(jsonArray != null){
                for (i in 0 until jsonArray.length()){
                    val jsonObject = jsonArray.getJSONObject(i);
                    models.add(NewsModel(jsonObject));
                }
            }
            return models;
        }
    }

    /**
     * Stays null until fromJson finds the created key.
     */
    var dateCreated: Date? = null;

    var dateModified: Date? = null;

    var title: String? = null;

    var content: String? = null;

    var emitter: String? = null;

    var author: String? = null;

    var image: AttachmentModel? = null;

    var attachments: List<AttachmentModel>? = null;

    /**
     * Stays zero when the id key is absent. Unlike the other fields it is not nullable, and toJson
     * puts it unconditionally.
     */
    var id: Long = 0;

    @Throws(JSONException::class)
    override fun fromJson(json: JSONObject) {
        if(JsonHelper.hasKey(json, JSON_DATE_CREATED)){
            // The pattern and locale here must match the ones in toJson so that a written date
            // parses back. Seconds are not part of the pattern.
            this.dateCreated = JsonHelper.parseNullableDate(json, JSON_DATE_CREATED, "yyyy-MM-dd HH:mm", Locale.ENGLISH);
        }
        if(JsonHelper.hasKey(json, JSON_DATE_MODIFIED)){
            this.dateModified = JsonHelper.parseNullableDate(json, JSON_DATE_MODIFIED, "yyyy-MM-dd HH:mm", Locale.ENGLISH);
        }
        if(JsonHelper.hasKey(json, JSON_TITLE)){
            this.title = JsonHelper.parseNullableString(json, JSON_TITLE);
        }
        if(JsonHelper.hasKey(json, JSON_CONTENT)){
            this.content = JsonHelper.parseNullableString(json, JSON_CONTENT);
        }
        if(JsonHelper.hasKey(json, JSON_EMITTER)){
            this.emitter = JsonHelper.parseNullableString(json, JSON_EMITTER);
        }
        if(JsonHelper.hasKey(json, JSON_AUTHOR)){
            this.author = JsonHelper.parseNullableString(json, JSON_AUTHOR);
        }
        // If the image value is not a JSON object, getJSONObject throws JSONException and parsing
        // stops, leaving attachments and id unchanged.
        if(JsonHelper.hasKey(json, JSON_IMAGE)){
            json.getJSONObject(JSON_IMAGE).let {
                this.image = AttachmentModel(it);
            };
        }
        // The new list is assigned only after every element converts, so a bad element leaves the
        // previous attachments untouched. An empty array yields an empty list that is not null.
        if(JsonHelper.hasKey(json, JSON_ATTACHMENTS)){
            json.getJSONArray(JSON_ATTACHMENTS).let {
                val list = ArrayList<AttachmentModel>();
                for (i in 0 until it.length()){
                    it.getJSONObject(i).let { jsonObject ->
                        list.add(AttachmentModel(jsonObject));
                    };
                }
                this.attachments = list;
            };
        }
        if(JsonHelper.hasKey(json, JSON_ID)){
            this.id = JsonHelper.parseLong(json, JSON_ID);
        }
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject();
        // A null date maps to a null value, and org.json's put with null removes the key. Unset
        // dates, strings and image are therefore left out rather than written as JSON null.
        json.put(JSON_DATE_CREATED, dateCreated?.let { JsonHelper.format(it, "yyyy-MM-dd HH:mm", Locale.ENGLISH) });
        json.put(JSON_DATE_MODIFIED, dateModified?.let { JsonHelper.format(it, "yyyy-MM-dd HH:mm", Locale.ENGLISH) });
        json.put(JSON_TITLE, title?.let { JsonHelper.format(it) });
        json.put(JSON_CONTENT, content?.let { JsonHelper.format(it) });
        json.put(JSON_EMITTER, emitter?.let { JsonHelper.format(it) });
        json.put(JSON_AUTHOR, author?.let { JsonHelper.format(it) });
        json.put(JSON_IMAGE, image?.toJson());
        // attachments is guarded with let instead of a null put: a null list leaves the key out,
        // while an empty list is written as an empty array.
        attachments?.let {
            val jsonArray = JSONArray();
            for (i in it.indices){
                jsonArray.put(it[i].toJson());
            }
            json.put(JSON_ATTACHMENTS, jsonArray);
        }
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
