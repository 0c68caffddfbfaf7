/*
 * Connects UserModelGenerated to Android parceling and JSON conversion through constructors and
 * companion helpers. All field handling lives in the base class's readFromParcel, fromJson, toJson
 * and static array functions.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable

import com.ixravia.epal.onpocket.api.model.generated.UserModelGenerated

import org.json.JSONArray
import org.json.JSONObject

class UserModel : UserModelGenerated {

    /**
     * Leaves every field at the base class default; fromJsonObject starts from this state before
     * calling fromJson.
     */
    constructor() : super()

    constructor(parcel: Parcel) : super() {
        readFromParcel(parcel)
    }

    constructor(json: JSONObject) : super() {
        fromJson(json)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserModel> {
            override fun createFromParcel(parcel: Parcel): UserModel {
                return UserModel(parcel)
            }

            // Returns an array of the requested size in which every slot is null.
            override fun newArray(size: Int): Array<UserModel?> {
                return arrayOfNulls(size)
            }
        }

        fun fromJsonObject(jsonObject: JSONObject): UserModel {

            val model = UserModel()

            model.fromJson(jsonObject)

            return model
        }

        fun toJsonObject(model: UserModel): JSONObject {
            return model.toJson()
        }

        fun fromJsonArray(array: JSONArray?): List<UserModel> {
            return UserModelGenerated.fromJsonArray(array)
        }

        /**
         * The whole list goes to UserModelGenerated.toJsonArray, which does the per-element
         * conversion.
         */
        fun toJsonArray(models: List<UserModel>): JSONArray {
            return UserModelGenerated.toJsonArray(models)
        }
    }

}
