package com.ixravia.epal.onpocket.business.model

import android.os.Parcel
import android.os.Parcelable
import com.ixravia.epal.onpocket.business.model.generated.ChatModelGenerated
import org.json.JSONArray
import org.json.JSONObject

class ChatModel() : ChatModelGenerated() {


    /**
     * Neither fromJson nor toJson touches these maps, so callers fill them in after parsing.
     */
    var usersImages:Map<String,String> = mutableMapOf<String,String>()

    var usersAtConversation:Map<String,String> = mutableMapOf<String,String>()
    /**
     * Constructor with a jsonObject : we set the model's field from a
     * jsonObject
     *
     * @param json : the json object containing the fields values
     */
    constructor(json: JSONObject) : this() {
        // this() runs first, so any key missing from json keeps its field default.
        fromJson(json)
    }

    /**
     * Constructor to implement [Parcelable]
     * @see ModelBase
     */
    constructor(`in`: Parcel) : this() {
        readFromParcel(`in`)
    }

    companion object {

        /**
         * Creator to implement [Parcelable]
         * @see Parcelable
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChatModel> = object : Parcelable.Creator<ChatModel> {
            override fun createFromParcel(`in`: Parcel): ChatModel {
                return ChatModel(`in`)
            }

            override fun newArray(size: Int): Array<ChatModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * @see ModelBase.toJson
         */
        fun toJsonObject(model: ChatModel): JSONObject {
            return model.toJson()
        }

        /**
         * @see ModelBase.fromJson
         */
        fun fromJsonObject(jsonObject: JSONObject): ChatModel {
            // A fresh model means the result reflects only the json plus defaults, never earlier
            // state.
            val model = ChatModel()
            model.fromJson(jsonObject)
            return model
        }

        /**
         * @see ModelBase.toJson
         */
        fun toJsonArray(models: List<ChatModel>): JSONArray {
            return ChatModelGenerated.toJsonArray(models)
        }

        /**
         * @see ModelBase.fromJson
         */
        fun fromJsonArray(array: JSONArray?): List<ChatModel> {
            // A null array gives an empty list rather than null.
            return ChatModelGenerated.fromJsonArray(array)
        }
    }
}
