/*
 * Maps an expense report file's fields to and from org.json objects, and converts lists of these
 * models to and from JSON arrays. fromJson overwrites a field only when its key is present, so a
 * partial JSON object can be layered over existing values. toJson writes the five non-null fields
 * every time and adds friendlyId and version only when they are set. The companion helpers loop
 * over lists and arrays and pass each element to the single-object conversion.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.model.ExpenseReportFileModel
import java.util.Date
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class ExpenseReportFileModelGenerated: ModelBase() {

    companion object {
        /**
         * These are the JSON key names, and fromJson and toJson both use them, so renaming one
         * changes the format in both directions.
         */
        protected const val JSON_EXPENSES_LOT = "expensesLot"
        protected const val JSON_EXCEL_UR_I = "excelURI"
        protected const val JSON_IS_NON_PROFESSIONAL_REPORT = "isNonProfessionalReport"
        protected const val JSON_GENERATED_AT = "generatedAt"
        protected const val JSON_ID = "id"
        protected const val JSON_FRIENDLY_ID = "friendlyId"
        protected const val JSON_VERSION = "version"
    
        @Throws(JSONException::class)
        fun toJsonArray(models: List<ExpenseReportFileModel>?): JSONArray {
            val jsonArray = JSONArray()
    
            if (models != null) {
                for (i in 0 until models.size) {
                    jsonArray.put(models[i].toJson())
                }
            }
    
            return jsonArray
        }
    
        @Throws(JSONException::class)
        fun fromJsonArray(array: JSONArray?): List<ExpenseReportFileModel> {
            val models = ArrayList<ExpenseReportFileModel>()
    
            if (array != null) {
                val len = array.length()
                for (i in 0 until len) {
                    models.add(ExpenseReportFileModel(array.getJSONObject(i)))
                }
            }
    
            return models
        }
    }

    var expensesLot: String = ""
    var excelURI: String = ""
    var isNonProfessionalReport: Boolean = false
    /**
     * Defaults to the instant the object is created, and keeps that value if the JSON has no
     * generatedAt key.
     */
    var generatedAt: Date = Date()
    var id: Long = 0
    var friendlyId: String? = null
    var version: String? = null

    @Throws(JSONException::class)
    override fun fromJson(json: JSONObject) {
        if (JsonHelper.hasKey(json, JSON_EXPENSES_LOT))
            expensesLot = JsonHelper.parseString(json, JSON_EXPENSES_LOT)
        if (JsonHelper.hasKey(json, JSON_EXCEL_UR_I))
            excelURI = JsonHelper.parseString(json, JSON_EXCEL_UR_I)
        if (JsonHelper.hasKey(json, JSON_IS_NON_PROFESSIONAL_REPORT))
            isNonProfessionalReport = JsonHelper.parseBoolean(json, JSON_IS_NON_PROFESSIONAL_REPORT)
        if (JsonHelper.hasKey(json, JSON_GENERATED_AT))
            generatedAt = JsonHelper.parseDate(json, JSON_GENERATED_AT)
        if (JsonHelper.hasKey(json, JSON_ID))
            id = JsonHelper.parseLong(json, JSON_ID)
        if (JsonHelper.hasKey(json, JSON_FRIENDLY_ID))
            friendlyId = JsonHelper.parseNullableString(json, JSON_FRIENDLY_ID)
        if (JsonHelper.hasKey(json, JSON_VERSION))
            version = JsonHelper.parseNullableString(json, JSON_VERSION)
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put(JSON_EXPENSES_LOT, JsonHelper.format(expensesLot))
        json.put(JSON_EXCEL_UR_I, JsonHelper.format(excelURI))
        json.put(JSON_IS_NON_PROFESSIONAL_REPORT, JsonHelper.format(isNonProfessionalReport))
        json.put(JSON_GENERATED_AT, JsonHelper.format(generatedAt))
        json.put(JSON_ID, JsonHelper.format(id))
        // When friendlyId or version is null the let yields null, and org.json's put with a null
        // value leaves the key out of the object.
        json.put(JSON_FRIENDLY_ID, friendlyId?.let { JsonHelper.format(it) })
        json.put(JSON_VERSION, version?.let { JsonHelper.format(it) })
        
        return json
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the base class's parcel logic runs here, and readFromParcel must read back in the
        // same order that writeToParcel writes.
        super.writeToParcel(dest, flags)
    }
    
    /**
     * Read values from a Parcel data structure.
     *
     * @param parcel The Parcel containing the data you will be reading from.
     */
    override fun readFromParcel(parcel: Parcel) {
        super.readFromParcel(parcel)
    }
}
