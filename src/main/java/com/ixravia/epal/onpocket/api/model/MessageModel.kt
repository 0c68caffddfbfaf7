/*
 * Extends the generated message model with a usersAtConversation map, plus the Parcel, JSON and
 * list conversion entry points the other models share. The Parcel and JSONObject constructors pass
 * to readFromParcel and fromJson, and CREATOR calls the Parcel constructor when Android restores a
 * model. None of the conversion methods shown here read or write usersAtConversation. Converting
 * an array is passed to the generated companion.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable

import com.ixravia.epal.onpocket.api.model.generated.MessageModelGenerated

import org.json.JSONArray
import org.json.JSONObject

class MessageModel : MessageModelGenerated {
    /**
     * The property is typed as a read-only Map, so holders of it can replace the whole map but
     * cannot add entries without a cast. It starts empty.
     */
    var usersAtConversation: Map<String, String> = mutableMapOf()

    constructor() : super()

    constructor(`in`: Parcel) : super() {
        this.readFromParcel(`in`)
    }

    constructor(json: JSONObject) : super() {
        this.fromJson(json)
    }

    /**
     * Model companion object
     */
    companion object {
        private val companion: MessageModelGenerated.Companion = MessageModelGenerated.Companion
        /**
         * JvmField makes CREATOR a static field, which is where Android looks for it when
         * unparcelling a MessageModel.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MessageModel> {
            override fun createFromParcel(`in`: Parcel): MessageModel {
                return MessageModel(`in`)
            }

            override fun newArray(size: Int): Array<MessageModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds an empty model and then fills it, matching the JSONObject constructor.
         */
        fun fromJsonObject(jsonObject: JSONObject): MessageModel {
            val model = MessageModel()
            model.fromJson(jsonObject)
            return model
        }

        fun toJsonObject(model: MessageModel): JSONObject {
            return model.toJson()
        }

        /**
         * Generates model from json array
         * @param array JSONArray to convert to model with fields form this class
         * @return MutableList<MessageModel>
         */
        fun fromJsonArray(array: JSONArray?): MutableList<MessageModel> {
            // The signature accepts null, and what null yields is decided by the generated
            // companion.
            return companion.fromJsonArray(array)
        }

        /**
         * Generates json array from list of models
         * @param models
         * @return JSONArray
         */
        fun toJsonArray(models: List<MessageModel>): JSONArray {
            return companion.toJsonArray(models)
        }
    }
}
