package com.ixravia.epal.onpocket.business.model

import android.os.Parcel
import android.os.Parcelable
import com.ixravia.epal.onpocket.business.model.generated.MessageModelGenerated
import org.json.JSONArray
import org.json.JSONObject

class MessageModel() : MessageModelGenerated() {

    /**
     * Constructor with a jsonObject : we set the model's field from a
     * jsonObject
     *
     * @param json : the json object containing the fields values
     */
    constructor(json: JSONObject) : this() {
        // this() runs first, so keys absent from json keep their defaults.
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
        val CREATOR: Parcelable.Creator<MessageModel> = object : Parcelable.Creator<MessageModel> {
            override fun createFromParcel(`in`: Parcel): MessageModel {
                return MessageModel(`in`)
            }

            override fun newArray(size: Int): Array<MessageModel?> {
                // Entries start null; the platform fills them as it reads each element.
                return arrayOfNulls(size)
            }
        }

        /**
         * @see ModelBase.toJson
         */
        fun toJsonObject(model: MessageModel): JSONObject {
            return model.toJson()
        }

        /**
         * @see ModelBase.fromJson
         */

        fun fromJsonObject(jsonObject: JSONObject): MessageModel {
            // Starting from a new instance keeps state from any earlier parse out of the result.
            val model = MessageModel()
            model.fromJson(jsonObject)

            return model
        }

        /**
         * @see ModelBase.toJson
         */
        fun toJsonArray(models: List<MessageModel>): JSONArray {
            return MessageModelGenerated.toJsonArray(models)
        }

        /**
         * @see ModelBase.fromJson
         */
        fun fromJsonArray(array: JSONArray?): List<MessageModel> {
            // A null array yields an empty list rather than null.
            return MessageModelGenerated.fromJsonArray(array)
        }
    }
}
