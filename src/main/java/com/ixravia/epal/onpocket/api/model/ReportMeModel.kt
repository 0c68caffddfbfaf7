/*
 * Wraps ReportMeModelGenerated with the constructors and companion helpers used for parceling and
 * for JSON conversion. The wrapper holds no state of its own; every constructor calls super() and
 * then fills the object through an inherited reader.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable

import com.ixravia.epal.onpocket.api.model.generated.ReportMeModelGenerated

import org.json.JSONArray
import org.json.JSONObject

class ReportMeModel : ReportMeModelGenerated {

    constructor() : super()

    /**
     * CREATOR.createFromParcel calls this constructor, and all state comes from the base class's
     * readFromParcel, so the parcel must hold data written for this type.
     */
    constructor(parcel: Parcel) : super() {
        readFromParcel(parcel)
    }

    constructor(json: JSONObject) : super() {
        fromJson(json)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportMeModel> {
            override fun createFromParcel(parcel: Parcel): ReportMeModel {
                return ReportMeModel(parcel)
            }

            // Only allocates the array: every slot of the returned array is null.
            override fun newArray(size: Int): Array<ReportMeModel?> {
                return arrayOfNulls(size)
            }
        }

        fun fromJsonObject(jsonObject: JSONObject): ReportMeModel {

            val model = ReportMeModel()

            model.fromJson(jsonObject)

            return model
        }

        fun toJsonObject(model: ReportMeModel): JSONObject {
            return model.toJson()
        }

        fun fromJsonArray(array: JSONArray?): List<ReportMeModel> {
            return ReportMeModelGenerated.fromJsonArray(array)
        }

        fun toJsonArray(models: List<ReportMeModel>): JSONArray {
            return ReportMeModelGenerated.toJsonArray(models)
        }
    }
}
