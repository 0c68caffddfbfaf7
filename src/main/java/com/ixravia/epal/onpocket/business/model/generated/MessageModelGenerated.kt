/*
 * Maps a message record (id, text, sender, time and the list of those who have seen it) to and
 * from org.json objects, and converts whole lists through the companion helpers. fromJson fills
 * only the fields whose keys are present, so absent keys keep the current values, which start as
 * empty strings, the creation time and an empty list. toJson always writes all five keys. The
 * Parcel methods only defer to the base class.
 */
package com.ixravia.epal.onpocket.business.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.business.model.MessageModel
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**Generated model
 *
 * This class is provided as it is and you should rather change MessageModel
 */
abstract class MessageModelGenerated : ModelBase() {

    //group: Attributes

    var id: String = ""

    var message: String = ""

    var sender: String = ""

    var timestamp: Date = Date()

    var seenBy: List<String> = ArrayList()


    //group: Conversors

    override fun fromJson(json: JSONObject) {
        if (JsonHelper.hasKey(json, JSON_ID)) {
            id = JsonHelper.parseString(json, JSON_ID)
        }

        if (JsonHelper.hasKey(json, JSON_MESSAGE)) {
            message = JsonHelper.parseString(json, JSON_MESSAGE)
        }

        if (JsonHelper.hasKey(json, JSON_SENDER)) {
            sender = JsonHelper.parseString(json, JSON_SENDER)
        }

        if (JsonHelper.hasKey(json, JSON_TIMESTAMP)) {
            timestamp = JsonHelper.parseDate(json, JSON_TIMESTAMP)
        }

        if (JsonHelper.hasKey(json, JSON_SEEN_BY)) {
            // Every element of the array must be a string or the cast throws, and the list
            // replaces seenBy wholesale instead of merging with it.
            val jsonArray = json.getJSONArray(JSON_SEEN_BY)
            val list = ArrayList<String>()
            for (i in 0 until jsonArray.length()) {
                list.add(jsonArray[i] as String)
            }
            seenBy = list
        }

    }

    override fun toJson(): JSONObject {
        val json = JSONObject()

        json.put(JSON_ID, JsonHelper.format(id))
        json.put(JSON_MESSAGE, JsonHelper.format(message))
        json.put(JSON_SENDER, JsonHelper.format(sender))
        json.put(JSON_TIMESTAMP, JsonHelper.format(timestamp))
        // An empty seenBy still yields an empty array under its key, so the key is never left out.
        val seenByArray = JSONArray()
        for (i in 0 until seenBy.size) {
            seenByArray.put(seenBy[i])
        }
        json.put(JSON_SEEN_BY, seenByArray)


        return json
    }

    //group: Parcelable

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    override fun readFromParcel(`in`: Parcel) {
        super.readFromParcel(`in`)
    }


    //group: Static members

    companion object {
        protected const val JSON_ID = "id"

        protected const val JSON_MESSAGE = "message"

        protected const val JSON_SENDER = "sender"

        protected const val JSON_TIMESTAMP = "timestamp"

        protected const val JSON_SEEN_BY = "seenBy"


        /**
         * A null list gives an empty array, never null.
         */
        fun toJsonArray(list: List<MessageModel>?): JSONArray {
            val jsonArray = JSONArray()
            if (list != null) {
                for (i in 0 until list.size) {
                    jsonArray.put(list[i].toJson())
                }
            }

            return jsonArray
        }

        /**
         * Each element must be a JSON object, since getJSONObject throws JSONException otherwise;
         * a null array gives an empty list.
         */
        fun fromJsonArray(jsonArray: JSONArray?): List<MessageModel> {
            val list = ArrayList<MessageModel>()
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    list.add(MessageModel(jsonArray.getJSONObject(i)))
                }
            }

            return list
        }


    }





}
