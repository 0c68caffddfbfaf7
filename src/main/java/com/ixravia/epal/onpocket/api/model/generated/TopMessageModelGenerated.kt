package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.model.MessageModel
import com.ixravia.epal.onpocket.api.model.TopMessageModel
import com.ixravia.epal.onpocket.api.model.UserModel
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * TopMessage representation API Model
 */
abstract class TopMessageModelGenerated : ModelBase() {

    /**
     * Last action date
     */
    var lastActionDate: Date = Date()
    /**
     * User
     */
    var user: UserModel = UserModel()
    /**
     * Message
     */
    var message: MessageModel = MessageModel()
    /**
     * Id
     */
    var id: Long = 0

    /**
     * Binds a JSONObject to this Model
     * @param json The JSONObject to bind to this Model
     */
    override fun fromJson(json: JSONObject) {
        // Absent keys leave the defaults in place: lastActionDate stays the time this object was
        // created, id stays 0, and user and message stay empty models.
        if (JsonHelper.hasKey(json, JSON_LAST_ACTION_DATE) ) {
            this.lastActionDate = JsonHelper.parseDate(json, JSON_LAST_ACTION_DATE)
        }

        if (JsonHelper.hasKey(json, JSON_USER) ) {
            // Replaces the whole nested model instead of merging into it, and throws JSONException
            // if the value is not an object.
            this.user = UserModel(json.getJSONObject(JSON_USER))
        }

        if (JsonHelper.hasKey(json, JSON_MESSAGE) ) {
            this.message = MessageModel(json.getJSONObject(JSON_MESSAGE))
        }

        if (JsonHelper.hasKey(json, JSON_ID) ) {
            this.id = JsonHelper.parseLong(json, JSON_ID)
        }

    }

    /**
     * Creates a JSONObject from this Model
     * @return The JSONObject created from this Model
     */
    override fun toJson(): JSONObject {
        val json = JSONObject()

        // Every field is non-null, so all four keys are always written, unlike
        // StreamModelGenerated, which leaves out null fields.
        json.put(JSON_LAST_ACTION_DATE, JsonHelper.format(this.lastActionDate))

        json.put(JSON_USER, this.user.toJson())

        json.put(JSON_MESSAGE, this.message.toJson())

        json.put(JSON_ID, JsonHelper.format(this.id))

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
         * JSON's last action date parameter
         */
        protected const val JSON_LAST_ACTION_DATE: String = "lastActionDate"

        /**
         * JSON's User parameter
         */
        protected const val JSON_USER: String = "user"

        /**
         * JSON's Message parameter
         */
        protected const val JSON_MESSAGE: String = "message"

        /**
         * JSON's Id parameter
         */
        protected const val JSON_ID: String = "id"

        fun toJsonArray(collection: List<TopMessageModel>?): JSONArray {
            val jsonArray = JSONArray()

            // A null list yields an empty array, and element order is kept.
            collection?.forEach { jsonArray.put(it.toJson()) }

            return jsonArray
        }

        fun fromJsonArray(jsonArray: JSONArray?): List<TopMessageModel> {
            val collection = ArrayList<TopMessageModel>()

            jsonArray?.let {
                val length = jsonArray.length()

                for (index in 0 until length) {
                    // A non-object element throws JSONException, so no partial list is returned.
                    collection.add(TopMessageModel(jsonArray.getJSONObject(index)))
                }
            }

            return collection
        }

    }
}
