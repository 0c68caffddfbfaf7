package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.model.StreamModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * A stream model object
 */
abstract class StreamModelGenerated : ModelBase() {
    /**
     * Id
     */
    var id: String? = null
    /**
     * Url
     */
    var url: String? = null

    /**
     * Binds a JSONObject to this Model
     * @param json The JSONObject to bind to this Model
     */
    override fun fromJson(json: JSONObject) {
        // Each field is overwritten only when its key is present, so binding a partial object
        // keeps any earlier values.
        if (JsonHelper.hasKey(json, JSON_ID) ) {
            this.id = JsonHelper.parseNullableString(json, JSON_ID)
        }

        if (JsonHelper.hasKey(json, JSON_URL) ) {
            this.url = JsonHelper.parseNullableString(json, JSON_URL)
        }

    }

    /**
     * Creates a JSONObject from this Model
     * @return The JSONObject created from this Model
     */
    override fun toJson(): JSONObject {
        val json = JSONObject()

        // org.json drops a key whose value is null, so a null id or url is left out of the output
        // instead of written as JSON null.
        json.put(JSON_ID, if(this.id != null)  JsonHelper.format(this.id!!) else null)

        json.put(JSON_URL, if(this.url != null)  JsonHelper.format(this.url!!) else null)

        return json
    }

    /**
     * Writes this model instance information into a Parcel
     * @param dest Parcel object in which to write
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    /**
     * Retrieves the value from a Parcel
     * @param in Parcel from which this object should read
     */
    override fun readFromParcel(`in`: Parcel) {
        super.readFromParcel(`in`)
    }

    companion object {
        /**
         * JSON's id parameter
         */
        const val JSON_ID: String = "id"

        /**
         * JSON's url parameter
         */
        const val JSON_URL: String = "url"

        fun toJsonArray(collection: List<StreamModel>?): JSONArray {
            val jsonArray = JSONArray()

            // A null list yields an empty array, and element order is kept.
            collection?.forEach { jsonArray.put(it.toJson()) }

            return jsonArray
        }

        fun fromJsonArray(jsonArray: JSONArray?): List<StreamModel> {
            val collection = ArrayList<StreamModel>()

            jsonArray?.let {
                val length = jsonArray.length()

                for (index in 0 until length) {
                    // Throws JSONException if an element is not an object, so no partial list is
                    // returned.
                    collection.add(StreamModel(jsonArray.getJSONObject(index)))
                }
            }

            return collection
        }

    }

}
