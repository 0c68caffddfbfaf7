/*
 * Holds the stored fields of a chat conversation and converts them to and from org.json objects.
 * fromJson copies each key that is present into its field, and toJson writes every field back
 * under the same key constants. The companion converts ChatModel lists to a JSONArray by calling
 * toJson on each element, and back by calling the JSON constructor of ChatModel on each element.
 * The Parcel overrides only call ModelBase.
 */
package com.ixravia.epal.onpocket.business.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.business.model.ChatModel
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

/**
 * Generated base of [ChatModel], with JSON and Parcel support.
 */
abstract class ChatModelGenerated() : ModelBase() {

    var id:String = ""


    var lastMessage:String = ""


    var lastMessageSender:String = ""


    var lastMessageTimestamp:Date = Date()


    var seenBy:List<String> = mutableListOf<String>()


    var participants:List<String> = mutableListOf<String>()

    /**
     * @see ModelBase.fromJson
     */
    override fun fromJson(json: JSONObject) {

        // Each field is set only when its key is present, so a missing key leaves the current
        // value. On a new instance that is the declared default: an empty string, the creation
        // time or an empty list.
        if (JsonHelper.hasKey(json,JSON_ID)) {
            this.id = JsonHelper.parseString(json,JSON_ID)
        }

        if (JsonHelper.hasKey(json,JSON_LAST_MESSAGE)) {
            this.lastMessage = JsonHelper.parseString(json,JSON_LAST_MESSAGE)
        }

        if (JsonHelper.hasKey(json,JSON_LAST_MESSAGE_SENDER)) {
            this.lastMessageSender = JsonHelper.parseString(json,JSON_LAST_MESSAGE_SENDER)
        }

        if (JsonHelper.hasKey(json,JSON_LAST_MESSAGE_TIMESTAMP)) {
            this.lastMessageTimestamp = JsonHelper.parseDate(json,JSON_LAST_MESSAGE_TIMESTAMP)
        }

        if (JsonHelper.hasKey(json,JSON_SEEN_BY)) {
            // getJSONArray throws JSONException when the value is not an array. Each element is
            // cast to String, so ["a", 3] fails with ClassCastException at the second element. A
            // valid array replaces seenBy whole rather than merging.
            val jsonArray_array = json.getJSONArray(JSON_SEEN_BY)
            val tempArray = MutableList<String>(jsonArray_array.length())
            {x -> jsonArray_array.get(x) as String};

            this.seenBy = tempArray

        }

        if (JsonHelper.hasKey(json,JSON_PARTICIPANTS)) {
            val jsonArray_array = json.getJSONArray(JSON_PARTICIPANTS)
            val tempArray = MutableList<String>(jsonArray_array.length())
            {x -> jsonArray_array.get(x) as String};

            this.participants = tempArray

        }

    }

    /**
     * @see ModelBase.toJson
     */
    override fun toJson(): JSONObject {
        val json = JSONObject()

        // Scalar fields are written on every call, so a model read from JSON without lastMessage
        // still emits that key with an empty string.
        json.put(JSON_ID, JsonHelper.format(this.id))

        json.put(JSON_LAST_MESSAGE, JsonHelper.format(this.lastMessage))

        json.put(JSON_LAST_MESSAGE_SENDER, JsonHelper.format(this.lastMessageSender))

        json.put(JSON_LAST_MESSAGE_TIMESTAMP, JsonHelper.format(this.lastMessageTimestamp))


        // Elements are copied one by one into a new JSONArray, so ["u1","u2"] is written as
        // ["u1","u2"] and an empty list as [].
        if(this.seenBy!=null){
            val arrayJSON = JSONArray()
            for(element in this.seenBy){
                val o = element
                arrayJSON.put(o)
            }
            json.put(JSON_SEEN_BY, arrayJSON)}

        if(this.participants!=null){
            val arrayJSON = JSONArray()
            for(element in this.participants){
                val o = element
                arrayJSON.put(o)
            }
            json.put(JSON_PARTICIPANTS, arrayJSON)}


        return json
    }

    /**
     * @see ModelBase.writeToParcel
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)


    }

    /**
     * @see ModelBase.readFromParcel
     */
    public override fun readFromParcel(`in`: Parcel) {
        super.readFromParcel(`in`)


    }

    companion object {

        /**
         * JSON keys
         */
        protected const val JSON_ID = "id"
        protected const val JSON_LAST_MESSAGE = "lastMessage"
        protected const val JSON_LAST_MESSAGE_SENDER = "lastMessageSender"
        protected const val JSON_LAST_MESSAGE_TIMESTAMP = "lastMessageTimestamp"
        protected const val JSON_SEEN_BY = "seenBy"
        protected const val JSON_PARTICIPANTS = "participants"
        /**
         * @see ChatModel.Companion.toJsonArray
         */
        fun toJsonArray(models: List<ChatModel>?): JSONArray {
            // A null list gives an empty JSONArray.
            val arrayJson = JSONArray()
            models?.forEach { arrayJson.put(it.toJson()) }
            ; return arrayJson
        }

        /**
         * @see ChatModel.Companion.fromJsonArray
         */
        fun fromJsonArray(array: JSONArray?): List<ChatModel> {
            val models = mutableListOf<ChatModel>()
            array?.let {
                // For an empty array the range is 0..-1, so the loop runs zero times.
                // getJSONObject throws if any element is not an object, which stops the whole
                // list.
                for (i in 0..(array.length() - 1)) {
                    models.add(ChatModel(array.getJSONObject(i)))
                }
            }
            return models
        }
    }


}
