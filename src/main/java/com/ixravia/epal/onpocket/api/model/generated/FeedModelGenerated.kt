/*
 * Maps a feed entry between a JSON object and five properties, and its companion converts whole
 * arrays. fromJson fills properties from the keys that are present. toJson writes them back under
 * the same key constants. The array helpers pass each element through toJson, or through
 * FeedModel's JSONObject constructor.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.model.FeedModel
import java.util.ArrayList
import java.util.Date
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class FeedModelGenerated : ModelBase() {

    /**
     * These defaults stand until fromJson finds the matching key, so an instance that is reused
     * keeps its older values for any key that is missing.
     */
    var feedImageUrlString: String = ""
    var publishDate: Date = Date()
    var tag: String = ""
    var description: String? = null
    var id: Long = 0L

    @Throws(JSONException::class)
    override fun fromJson(json: JSONObject) {
        if (JsonHelper.hasKey(json, JSON_FEED_IMAGE_URL_STRING)) {
            this.feedImageUrlString = JsonHelper.parseString(json, JSON_FEED_IMAGE_URL_STRING)
        }
        if (JsonHelper.hasKey(json, JSON_PUBLISH_DATE)) {
            this.publishDate = JsonHelper.parseDate(json, JSON_PUBLISH_DATE)
        }
        if (JsonHelper.hasKey(json, JSON_TAG)) {
            this.tag = JsonHelper.parseString(json, JSON_TAG)
        }
        if (JsonHelper.hasKey(json, JSON_DESCRIPTION)) {
            this.description = JsonHelper.parseNullableString(json, JSON_DESCRIPTION)
        }
        if (JsonHelper.hasKey(json, JSON_ID)) {
            this.id = JsonHelper.parseLong(json, JSON_ID)
        }
    }

    /**
     * Every key is put on each call. A null description hands put a null value, which org.json
     * treats as removing the key, so the key is left out instead of being written as JSON null.
     */
    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put(JSON_FEED_IMAGE_URL_STRING, feedImageUrlString?.let { JsonHelper.format(it) })
        json.put(JSON_PUBLISH_DATE, publishDate?.let { JsonHelper.format(it) })
        json.put(JSON_TAG, tag?.let { JsonHelper.format(it) })
        json.put(JSON_DESCRIPTION, description?.let { JsonHelper.format(it) })
        json.put(JSON_ID, JsonHelper.format(id))
        return json
    }

    /**
     * Only the base class's parcel logic runs here; none of the properties above are written or
     * read by these overrides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    override fun readFromParcel(`in`: Parcel) {
        super.readFromParcel(`in`)
    }

    /**
     * fromJson and toJson both use these keys, so renaming one changes the field name in both
     * directions.
     */
    companion object {
        protected const val JSON_FEED_IMAGE_URL_STRING  = "feedImageUrlString"
        protected const val JSON_PUBLISH_DATE  = "publishDate"
        protected const val JSON_TAG  = "tag"
        protected const val JSON_DESCRIPTION  = "description"
        protected const val JSON_ID  = "id"

        /**
         * A null list gives an empty array, and the elements keep their list order.
         */
        @Throws(JSONException::class)
        fun toJsonArray(models: List<FeedModel>?): JSONArray {
            val jsonArray = JSONArray()
            if (models != null) {
                var i = 0
                val l = models.size
                while (i < l) {
                    jsonArray.put(models[i].toJson())
                    i++
                }
            }
            return jsonArray
        }

        /**
         * A null array gives an empty list. getJSONObject throws JSONException when an element is
         * not an object, so the whole list is abandoned.
         */
        @Throws(JSONException::class)
        fun fromJsonArray(jsonArray: JSONArray?): List<FeedModel> {
            val models = ArrayList<FeedModel>()
            if (jsonArray != null) {
                var i = 0
                val l = jsonArray.length()
                while (i < l) {
                    models.add(FeedModel(jsonArray.getJSONObject(i)))
                    i++
                }
            }
            return models
        }
    }
}
