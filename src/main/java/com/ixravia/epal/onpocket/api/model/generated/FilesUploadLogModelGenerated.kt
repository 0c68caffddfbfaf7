/*
 * Maps a file upload log entry between JSON and fourteen properties, four of which are enums
 * parsed in two different ways. fromJson reads only the keys present in the object. fileUploadType
 * and fileUploadStatus are looked up by constant name, while serviceProvider and company are found
 * by comparing each constant's toString() with the JSON text. toJson writes every key back through
 * JsonHelper, using formatStringEnum for the enums. The companion array helpers apply toJson, or
 * FilesUploadLogModel's JSONObject constructor, to each element.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.enumeration.CompanyServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.FileUploadStatusServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.FileUploadTypeServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.ServiceProviderServiceEnum
import com.ixravia.epal.onpocket.api.model.FilesUploadLogModel
import java.util.ArrayList
import java.util.Date
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class FilesUploadLogModelGenerated : ModelBase() {

    /**
     * A fresh instance reports Expenses and Processing until fromJson reads the fileUploadType and
     * fileUploadStatus keys.
     */
    var fileUploadType: FileUploadTypeServiceEnum = FileUploadTypeServiceEnum.Expenses
    /**
     * The nullable fields stay null unless their key is present. A present key can also set them
     * back to null.
     */
    var serviceProvider: ServiceProviderServiceEnum? = null
    var importedAt: Date? = null
    var expensesLot: String = ""
    var fileUploadStatus: FileUploadStatusServiceEnum = FileUploadStatusServiceEnum.Processing
    var requestedBy: String = ""
    var originalFileName: String = ""
    var company: CompanyServiceEnum? = null
    /**
     * Each count is read on its own; none is worked out from the others.
     */
    var totalExpenses: Int? = null
    var totalLoadedExpenses: Int? = null
    var totalExpensesWithErrors: Int? = null
    var id: Long = 0L
    var friendlyId: String? = null
    var version: String? = null

    /**
     * Keys absent from json leave the current value untouched, so the same instance can be partly
     * updated.
     */
    @Throws(JSONException::class)
    override fun fromJson(json: JSONObject) {
        // valueOf needs the exact constant name, case included. For any other text it throws
        // IllegalArgumentException, which the JSONException handler below does not catch.
        if (JsonHelper.hasKey(json, JSON_FILE_UPLOAD_TYPE)) {
            // Parsed by constant name
            var parsed: FileUploadTypeServiceEnum? = null
            try {
                if (JsonHelper.hasKey(json, JSON_FILE_UPLOAD_TYPE)) {
                    parsed = FileUploadTypeServiceEnum.valueOf(json.getString(JSON_FILE_UPLOAD_TYPE))
                }
            } catch (e: JSONException) {
                JsonHelper.logHelper.error("JsonHelper", "Error parsing " + JSON_FILE_UPLOAD_TYPE, e)
            }
            this.fileUploadType = parsed!!
        }
        // Compares the JSON string with each constant's toString(), case-sensitive, and stops at
        // the first match; valueOf(value.name) returns that same constant. Text that matches no
        // constant leaves parsed null, so an unknown provider clears any earlier serviceProvider
        // instead of failing.
        if (JsonHelper.hasKey(json, JSON_SERVICE_PROVIDER)) {
            // Matched against each constant's toString()
            var parsed: ServiceProviderServiceEnum? = null
            try {
                if (JsonHelper.hasKey(json, JSON_SERVICE_PROVIDER)) {
                    for (value in ServiceProviderServiceEnum.values()) {
                        if (value.toString().equals(json.getString(JSON_SERVICE_PROVIDER), ignoreCase = false)) {
                            parsed = ServiceProviderServiceEnum.valueOf(value.name)
                            break
                        }
                    }
                }
            } catch (e: JSONException) {
                JsonHelper.logHelper.error("JsonHelper", "Error parsing " + JSON_SERVICE_PROVIDER, e)
            }
            this.serviceProvider = parsed
        }
        if (JsonHelper.hasKey(json, JSON_IMPORTED_AT)) {
            this.importedAt = JsonHelper.parseNullableDate(json, JSON_IMPORTED_AT)
        }
        if (JsonHelper.hasKey(json, JSON_EXPENSES_LOT)) {
            this.expensesLot = JsonHelper.parseString(json, JSON_EXPENSES_LOT)
        }
        // Uses the same name-based lookup as fileUploadType, so unknown status text throws rather
        // than falling back to Processing.
        if (JsonHelper.hasKey(json, JSON_FILE_UPLOAD_STATUS)) {
            var parsed: FileUploadStatusServiceEnum? = null
            try {
                if (JsonHelper.hasKey(json, JSON_FILE_UPLOAD_STATUS)) {
                    parsed = FileUploadStatusServiceEnum.valueOf(json.getString(JSON_FILE_UPLOAD_STATUS))
                }
            } catch (e: JSONException) {
                JsonHelper.logHelper.error("JsonHelper", "Error parsing " + JSON_FILE_UPLOAD_STATUS, e)
            }
            this.fileUploadStatus = parsed!!
        }
        if (JsonHelper.hasKey(json, JSON_REQUESTED_BY)) {
            this.requestedBy = JsonHelper.parseString(json, JSON_REQUESTED_BY)
        }
        if (JsonHelper.hasKey(json, JSON_ORIGINAL_FILE_NAME)) {
            this.originalFileName = JsonHelper.parseString(json, JSON_ORIGINAL_FILE_NAME)
        }
        // Uses the same toString() matching as serviceProvider, so an unrecognised company becomes
        // null instead of raising an error.
        if (JsonHelper.hasKey(json, JSON_COMPANY)) {
            var parsed: CompanyServiceEnum? = null
            try {
                if (JsonHelper.hasKey(json, JSON_COMPANY)) {
                    for (value in CompanyServiceEnum.values()) {
                        if (value.toString().equals(json.getString(JSON_COMPANY), ignoreCase = false)) {
                            parsed = CompanyServiceEnum.valueOf(value.name)
                            break
                        }
                    }
                }
            } catch (e: JSONException) {
                JsonHelper.logHelper.error("JsonHelper", "Error parsing " + JSON_COMPANY, e)
            }
            this.company = parsed
        }
        if (JsonHelper.hasKey(json, JSON_TOTAL_EXPENSES)) {
            this.totalExpenses = JsonHelper.parseNullableInt(json, JSON_TOTAL_EXPENSES)
        }
        if (JsonHelper.hasKey(json, JSON_TOTAL_LOADED_EXPENSES)) {
            this.totalLoadedExpenses = JsonHelper.parseNullableInt(json, JSON_TOTAL_LOADED_EXPENSES)
        }
        if (JsonHelper.hasKey(json, JSON_TOTAL_EXPENSES_WITH_ERRORS)) {
            this.totalExpensesWithErrors = JsonHelper.parseNullableInt(json, JSON_TOTAL_EXPENSES_WITH_ERRORS)
        }
        if (JsonHelper.hasKey(json, JSON_ID)) {
            this.id = JsonHelper.parseLong(json, JSON_ID)
        }
        if (JsonHelper.hasKey(json, JSON_FRIENDLY_ID)) {
            this.friendlyId = JsonHelper.parseNullableString(json, JSON_FRIENDLY_ID)
        }
        if (JsonHelper.hasKey(json, JSON_VERSION)) {
            this.version = JsonHelper.parseNullableString(json, JSON_VERSION)
        }
    }

    /**
     * Every key is put on each call. A null nullable field hands put a null value, which org.json
     * treats as removing the key, so that field is left out instead of being written as JSON null.
     * For a round trip, the output of formatStringEnum has to match what fromJson accepts: the
     * constant name for type and status, and toString() for provider and company.
     */
    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put(JSON_FILE_UPLOAD_TYPE, fileUploadType?.let { JsonHelper.formatStringEnum(it) })
        json.put(JSON_SERVICE_PROVIDER, serviceProvider?.let { JsonHelper.formatStringEnum(it) })
        json.put(JSON_IMPORTED_AT, importedAt?.let { JsonHelper.format(it) })
        json.put(JSON_EXPENSES_LOT, expensesLot?.let { JsonHelper.format(it) })
        json.put(JSON_FILE_UPLOAD_STATUS, fileUploadStatus?.let { JsonHelper.formatStringEnum(it) })
        json.put(JSON_REQUESTED_BY, requestedBy?.let { JsonHelper.format(it) })
        json.put(JSON_ORIGINAL_FILE_NAME, originalFileName?.let { JsonHelper.format(it) })
        json.put(JSON_COMPANY, company?.let { JsonHelper.formatStringEnum(it) })
        json.put(JSON_TOTAL_EXPENSES, totalExpenses?.let { JsonHelper.format(it) })
        json.put(JSON_TOTAL_LOADED_EXPENSES, totalLoadedExpenses?.let { JsonHelper.format(it) })
        json.put(JSON_TOTAL_EXPENSES_WITH_ERRORS, totalExpensesWithErrors?.let { JsonHelper.format(it) })
        json.put(JSON_ID, JsonHelper.format(id))
        json.put(JSON_FRIENDLY_ID, friendlyId?.let { JsonHelper.format(it) })
        json.put(JSON_VERSION, version?.let { JsonHelper.format(it) })
        return json
    }

    /**
     * Only the base class's parcel logic runs here; none of the fourteen properties are written or
     * read by these overrides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    override fun readFromParcel(`in`: Parcel) {
        super.readFromParcel(`in`)
    }

    /**
     * fromJson and toJson both use these keys, so renaming one changes the field name in both
     * directions.
     */
    companion object {
        protected const val JSON_FILE_UPLOAD_TYPE  = "fileUploadType"
        protected const val JSON_SERVICE_PROVIDER  = "serviceProvider"
        protected const val JSON_IMPORTED_AT  = "importedAt"
        protected const val JSON_EXPENSES_LOT  = "expensesLot"
        protected const val JSON_FILE_UPLOAD_STATUS  = "fileUploadStatus"
        protected const val JSON_REQUESTED_BY  = "requestedBy"
        protected const val JSON_ORIGINAL_FILE_NAME  = "originalFileName"
        protected const val JSON_COMPANY  = "company"
        protected const val JSON_TOTAL_EXPENSES  = "totalExpenses"
        protected const val JSON_TOTAL_LOADED_EXPENSES  = "totalLoadedExpenses"
        protected const val JSON_TOTAL_EXPENSES_WITH_ERRORS  = "totalExpensesWithErrors"
        protected const val JSON_ID  = "id"
        protected const val JSON_FRIENDLY_ID  = "friendlyId"
        protected const val JSON_VERSION  = "version"

        /**
         * A null list gives an empty array, and the elements keep their list order.
         */
        @Throws(JSONException::class)
        fun toJsonArray(models: List<FilesUploadLogModel>?): JSONArray {
            val jsonArray = JSONArray()
            if (models != null) {
                var i = 0
                val l = models.size
                while (i < l) {
                    jsonArray.put(models[i].toJson())
                    i++
                }
            }
            return jsonArray
        }

        /**
         * A null array gives an empty list. An element that is not an object makes getJSONObject
         * throw, so the whole list is abandoned.
         */
        @Throws(JSONException::class)
        fun fromJsonArray(jsonArray: JSONArray?): List<FilesUploadLogModel> {
            val models = ArrayList<FilesUploadLogModel>()
            if (jsonArray != null) {
                var i = 0
                val l = jsonArray.length()
                while (i < l) {
                    models.add(FilesUploadLogModel(jsonArray.getJSONObject(i)))
                    i++
                }
            }
            return models
        }
    }
}
