/*
 * Turns ExpenseReportModelGenerated into a usable model with empty, JSON and Parcel constructors.
 * The companion's single-object helpers call the inherited fromJson and toJson. The list helpers
 * are routed to the generated companion through a cached reference, and CREATOR ties parcelling
 * back to the Parcel constructor.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable
import com.ixravia.epal.onpocket.api.model.generated.ExpenseReportModelGenerated
import org.json.JSONArray
import org.json.JSONObject

public class ExpenseReportModel: ExpenseReportModelGenerated {

    /**
     * The only state is what the ExpenseReportModelGenerated constructor sets; fromJsonObject
     * starts from this.
     */
    public constructor() : super() {}

    public constructor(json: JSONObject): super() {
        fromJson(json)
    }

    public constructor(`in`: Parcel): super() {
        readFromParcel(`in`)
    }

    companion object {

        @JvmField public val CREATOR: Parcelable.Creator<ExpenseReportModel> = object: Parcelable.Creator<ExpenseReportModel> {
            override fun createFromParcel(`in`: Parcel): ExpenseReportModel {
                return ExpenseReportModel(`in`)
            }

            override fun newArray(size: Int): Array<ExpenseReportModel?> {
                return arrayOfNulls(size)
            }
        }

        private val generatedCompanionObject = ExpenseReportModelGenerated.Companion

        public fun fromJsonObject(jsonObject: JSONObject): ExpenseReportModel {
            val expensereportmodel = ExpenseReportModel()
            expensereportmodel.fromJson(jsonObject)
            return expensereportmodel
        }

        public fun toJsonObject(model: ExpenseReportModel): JSONObject {
            return model.toJson()
        }

        /**
         * Converts the array by delegating to ExpenseReportModelGenerated's companion, which
         * receives the nullable array unchanged.
         */
        public fun fromJsonArray(array: JSONArray?): List<ExpenseReportModel> {
            return generatedCompanionObject.fromJsonArray(array)
        }

        public fun toJsonArray(models: List<ExpenseReportModel>): JSONArray {
            return generatedCompanionObject.toJsonArray(models)
        }
    }
}
