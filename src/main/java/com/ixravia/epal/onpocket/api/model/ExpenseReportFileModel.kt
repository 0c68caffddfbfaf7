/*
 * Adapts ExpenseReportFileModelGenerated for callers that need a concrete class with JSON and
 * Parcelable entry points. The constructors fill a fresh instance through inherited readers. The
 * companion adds CREATOR and static helpers, and it sends list conversion to the generated
 * companion instead of repeating it here.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable
import com.ixravia.epal.onpocket.api.model.generated.ExpenseReportFileModelGenerated
import org.json.JSONArray
import org.json.JSONObject

public class ExpenseReportFileModel: ExpenseReportFileModelGenerated {

    public constructor() : super() {}

    public constructor(json: JSONObject): super() {
        fromJson(json)
    }

    /**
     * Invoked by CREATOR.createFromParcel; the inherited readFromParcel restores the state.
     */
    public constructor(`in`: Parcel): super() {
        readFromParcel(`in`)
    }

    companion object {

        @JvmField public val CREATOR: Parcelable.Creator<ExpenseReportFileModel> = object: Parcelable.Creator<ExpenseReportFileModel> {
            override fun createFromParcel(`in`: Parcel): ExpenseReportFileModel {
                return ExpenseReportFileModel(`in`)
            }

            // Allocates only null slots, so a requested size of 2 returns an array of two nulls.
            override fun newArray(size: Int): Array<ExpenseReportFileModel?> {
                return arrayOfNulls(size)
            }
        }

        private val generatedCompanionObject = ExpenseReportFileModelGenerated.Companion

        public fun fromJsonObject(jsonObject: JSONObject): ExpenseReportFileModel {
            val expensereportfilemodel = ExpenseReportFileModel()
            expensereportfilemodel.fromJson(jsonObject)
            return expensereportfilemodel
        }

        public fun toJsonObject(model: ExpenseReportFileModel): JSONObject {
            return model.toJson()
        }

        /**
         * The parameter is nullable and is forwarded as is, so the generated companion decides the
         * result for a null array.
         */
        public fun fromJsonArray(array: JSONArray?): List<ExpenseReportFileModel> {
            return generatedCompanionObject.fromJsonArray(array)
        }

        public fun toJsonArray(models: List<ExpenseReportFileModel>): JSONArray {
            return generatedCompanionObject.toJsonArray(models)
        }
    }
}
