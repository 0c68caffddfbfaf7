/*
 * Supplies FeedModel constructors for JSON and Parcel input together with companion helpers for
 * converting to and from JSON. All conversion is delegated: single objects use inherited instance
 * methods, and lists use FeedModelGenerated's companion.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable
import com.ixravia.epal.onpocket.api.model.generated.FeedModelGenerated
import org.json.JSONArray
import org.json.JSONObject

public class FeedModel: FeedModelGenerated {

    public constructor() : super() {}

    /**
     * The base constructor runs first, then fromJson fills this instance from json.
     */
    public constructor(json: JSONObject): super() {
        fromJson(json)
    }

    public constructor(`in`: Parcel): super() {
        readFromParcel(`in`)
    }

    companion object {

        @JvmField public val CREATOR: Parcelable.Creator<FeedModel> = object: Parcelable.Creator<FeedModel> {
            override fun createFromParcel(`in`: Parcel): FeedModel {
                return FeedModel(`in`)
            }

            // Gives back an array of nulls with the requested length, for example four nulls for
            // size 4.
            override fun newArray(size: Int): Array<FeedModel?> {
                return arrayOfNulls(size)
            }
        }

        private val generatedCompanionObject = FeedModelGenerated.Companion

        public fun fromJsonObject(jsonObject: JSONObject): FeedModel {
            val feedmodel = FeedModel()
            feedmodel.fromJson(jsonObject)
            return feedmodel
        }

        public fun toJsonObject(model: FeedModel): JSONObject {
            return model.toJson()
        }

        public fun fromJsonArray(array: JSONArray?): List<FeedModel> {
            return generatedCompanionObject.fromJsonArray(array)
        }

        public fun toJsonArray(models: List<FeedModel>): JSONArray {
            return generatedCompanionObject.toJsonArray(models)
        }
    }
}
