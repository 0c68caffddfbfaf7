/*
 * Gives ExpenseModel the constructors and companion members that JSON and Parcelable callers use,
 * while ExpenseModelGenerated holds the actual mapping. Each path goes straight to one inherited
 * method: fromJson, toJson, readFromParcel or a list conversion on the generated companion.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable
import com.ixravia.epal.onpocket.api.model.generated.ExpenseModelGenerated
import org.json.JSONArray
import org.json.JSONObject

public class ExpenseModel: ExpenseModelGenerated {

    public constructor() : super() {}

    public constructor(json: JSONObject): super() {
        fromJson(json)
    }

    public constructor(`in`: Parcel): super() {
        readFromParcel(`in`)
    }

    companion object {

        /**
         * Static creator required for Parcelable; createFromParcel goes through the Parcel
         * constructor, so unparcelling always uses the inherited readFromParcel.
         */
        @JvmField public val CREATOR: Parcelable.Creator<ExpenseModel> = object: Parcelable.Creator<ExpenseModel> {
            override fun createFromParcel(`in`: Parcel): ExpenseModel {
                return ExpenseModel(`in`)
            }

            override fun newArray(size: Int): Array<ExpenseModel?> {
                return arrayOfNulls(size)
            }
        }

        private val generatedCompanionObject = ExpenseModelGenerated.Companion

        /**
         * Builds an empty instance first and then fills it with fromJson, which gives the same
         * result as calling the JSONObject constructor.
         */
        public fun fromJsonObject(jsonObject: JSONObject): ExpenseModel {
            val expensemodel = ExpenseModel()
            expensemodel.fromJson(jsonObject)
            return expensemodel
        }

        public fun toJsonObject(model: ExpenseModel): JSONObject {
            return model.toJson()
        }

        public fun fromJsonArray(array: JSONArray?): List<ExpenseModel> {
            return generatedCompanionObject.fromJsonArray(array)
        }

        public fun toJsonArray(models: List<ExpenseModel>): JSONArray {
            return generatedCompanionObject.toJsonArray(models)
        }
    }
}
