/*
 * Maps a record of id, last message text, sender, timestamp and two lists of strings between
 * org.json objects and fields for MessageModel. The companion converts lists one element at a
 * time. fromJson fills a field only when its key is present, and toJson writes every field back
 * under the same key constants. The timestamp and scalar values go through JsonHelper, while the
 * two string lists are copied by hand into and out of JSONArray.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.model.MessageModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

abstract class MessageModelGenerated : ModelBase() {

    companion object {

        protected const val JSON_ID = "id";
        protected const val JSON_LAST_MESSAGE = "lastMessage";
        protected const val JSON_LAST_MESSAGE_SENDER = "lastMessageSender";
        protected const val JSON_LAST_MESSAGE_TIMESTAMP = "lastMessageTimestamp";
        protected const val JSON_SEEN_BY = "seenBy";
        protected const val JSON_PARTICIPANTS = "participants";

        /**
         * A null list gives an empty array, and elements keep their order.
         */
        @Throws(JSONException::class)
        fun toJsonArray(models: List<MessageModel>?): JSONArray {
            val jsonArray = JSONArray();
            if(models != null){
                for (i in models.indices){
                    jsonArray.put(models[i].toJson());
                }
            }
            return jsonArray;
        }

        /**
         * Null input returns an empty list. A non-object element makes getJSONObject throw, and
         * every element read so far is lost.
         */
        @Throws(JSONException::class)
        fun fromJsonArray(jsonArray: JSONArray?): MutableList<MessageModel> {
            val models = ArrayList<MessageModel>();
            if(jsonArray != null){
                for (i in 0 until jsonArray.length()){
                    val jsonObject = jsonArray.getJSONObject(i);
                    models.add(MessageModel(jsonObject));
                }
            }
            return models;
        }
    }

    var id: String = "";

    var lastMessage: String = "";

    var lastMessageSender: String = "";

    /**
     * Defaults to the moment the model is constructed, so JSON without lastMessageTimestamp leaves
     * that construction time in place.
     */
    var lastMessageTimestamp: Date = Date();

    /**
     * Declared as a read-only List; fromJson replaces the whole reference with a fresh ArrayList
     * instead of changing the existing one.
     */
    var seenBy: List<String> = ArrayList();

    var participants: List<String> = ArrayList();

    @Throws(JSONException::class)
    override fun fromJson(json: JSONObject) {
        if(JsonHelper.hasKey(json, JSON_ID)){
            this.id = JsonHelper.parseString(json, JSON_ID);
        }
        if(JsonHelper.hasKey(json, JSON_LAST_MESSAGE)){
            this.lastMessage = JsonHelper.parseString(json, JSON_LAST_MESSAGE);
        }
        if(JsonHelper.hasKey(json, JSON_LAST_MESSAGE_SENDER)){
            this.lastMessageSender = JsonHelper.parseString(json, JSON_LAST_MESSAGE_SENDER);
        }
        if(JsonHelper.hasKey(json, JSON_LAST_MESSAGE_TIMESTAMP)){
            this.lastMessageTimestamp = JsonHelper.parseDate(json, JSON_LAST_MESSAGE_TIMESTAMP);
        }
        // Each element is cast straight to String, so a number or JSON null in the array throws
        // ClassCastException rather than JSONException. The list is assigned only after every
        // element succeeds, so a failure leaves the previous seenBy in place.
        if(JsonHelper.hasKey(json, JSON_SEEN_BY)){
            var list = ArrayList<String>();
            json.getJSONArray(JSON_SEEN_BY).let {
                for (i in 0 until it.length()) {
                    list.add(it[i] as String);
                }
            }
            this.seenBy = list;
        }
        // Follows the same cast rule as seenBy: a failing element leaves the previous participants
        // list in place.
        if(JsonHelper.hasKey(json, JSON_PARTICIPANTS)){
            var list = ArrayList<String>();
            json.getJSONArray(JSON_PARTICIPANTS).let {
                for (i in 0 until it.length()) {
                    list.add(it[i] as String);
                }
            }
            this.participants = list;
        }
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject();
        json.put(JSON_ID, JsonHelper.format(id));
        json.put(JSON_LAST_MESSAGE, JsonHelper.format(lastMessage));
        json.put(JSON_LAST_MESSAGE_SENDER, JsonHelper.format(lastMessageSender));
        json.put(JSON_LAST_MESSAGE_TIMESTAMP, JsonHelper.format(lastMessageTimestamp));
        // seenBy has a non-null type, so this block always runs, and an empty list is written as
        // an empty array rather than left out.
        seenBy?.let{
            var array = JSONArray();
            for(elem in it){
                array.put(elem);
            }
            json.put(JSON_SEEN_BY, array);
        }
        participants?.let{
            var array = JSONArray();
            for(elem in it){
                array.put(elem);
            }
            json.put(JSON_PARTICIPANTS, array);
        }
        return json
    }

    /**
     * Only ModelBase's parcel handling runs; this override does not write the fields declared here
     * to the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags);
    }

    override fun readFromParcel(`in`: Parcel) {
        super.readFromParcel(`in`);
    }

}
