/*
 * Adds entry points on top of ExpenseFriendlyIdModelGenerated, which does the field work.
 * Instances are filled from JSON or a Parcel through inherited readers. The companion exposes the
 * Parcelable creator and static JSON helpers, and the list helpers forward to the generated
 * companion.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable
import com.ixravia.epal.onpocket.api.model.generated.ExpenseFriendlyIdModelGenerated
import org.json.JSONArray
import org.json.JSONObject

public class ExpenseFriendlyIdModel: ExpenseFriendlyIdModelGenerated {

    public constructor() : super() {}

    /**
     * super() finishes before fromJson runs, so the inherited state already exists when fromJson
     * writes to this object.
     */
    public constructor(json: JSONObject): super() {
        fromJson(json)
    }

    public constructor(`in`: Parcel): super() {
        readFromParcel(`in`)
    }

    companion object {

        @JvmField public val CREATOR: Parcelable.Creator<ExpenseFriendlyIdModel> = object: Parcelable.Creator<ExpenseFriendlyIdModel> {
            override fun createFromParcel(`in`: Parcel): ExpenseFriendlyIdModel {
                return ExpenseFriendlyIdModel(`in`)
            }

            override fun newArray(size: Int): Array<ExpenseFriendlyIdModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Holds the base class companion; both list helpers below delegate to it.
         */
        private val generatedCompanionObject = ExpenseFriendlyIdModelGenerated.Companion

        public fun fromJsonObject(jsonObject: JSONObject): ExpenseFriendlyIdModel {
            val expensefriendlyidmodel = ExpenseFriendlyIdModel()
            expensefriendlyidmodel.fromJson(jsonObject)
            return expensefriendlyidmodel
        }

        /**
         * Instance-to-JSON counterpart of fromJsonObject; it only forwards to the inherited
         * toJson.
         */
        public fun toJsonObject(model: ExpenseFriendlyIdModel): JSONObject {
            return model.toJson()
        }

        public fun fromJsonArray(array: JSONArray?): List<ExpenseFriendlyIdModel> {
            return generatedCompanionObject.fromJsonArray(array)
        }

        public fun toJsonArray(models: List<ExpenseFriendlyIdModel>): JSONArray {
            return generatedCompanionObject.toJsonArray(models)
        }
    }
}
