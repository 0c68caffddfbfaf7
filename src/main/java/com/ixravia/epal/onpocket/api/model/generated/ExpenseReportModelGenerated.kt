/*
 * Converts an expense report between a model object and org.json form; the report holds user,
 * month and year fields, expense counts, a total and a nested expense list, and the companion adds
 * list-to-array helpers. fromJson walks the keys in a fixed order and overwrites only the fields
 * whose key is present. The two enum fields are matched against the constants' string forms and
 * fall back to their current value, and expensesList is rebuilt from nested ExpenseModel objects.
 * toJson writes every scalar and enum field, and adds expensesList, friendlyId and version only
 * when they are non-null.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.enumeration.AssignmentExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.PaymentModeServiceEnum
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.api.model.ExpenseReportModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class ExpenseReportModelGenerated: ModelBase() {

    companion object {
        protected const val JSON_USER = "user"
        protected const val JSON_EMPLOYEE_NUMBER = "employeeNumber"
        protected const val JSON_ASSIGNMENT_TYPE = "assignmentType"
        protected const val JSON_PAYMENT_MODE = "paymentMode"
        protected const val JSON_MONTH = "month"
        protected const val JSON_YEAR = "year"
        protected const val JSON_VALIDATED_EXPENSES = "validatedExpenses"
        protected const val JSON_NON_VALIDATED_EXPENSES = "nonValidatedExpenses"
        protected const val JSON_TOTAL_VALUE = "totalValue"
        protected const val JSON_EXPENSES_LIST = "expensesList"
        protected const val JSON_ID = "id"
        protected const val JSON_FRIENDLY_ID = "friendlyId"
        protected const val JSON_VERSION = "version"
    
        @Throws(JSONException::class)
        fun toJsonArray(models: List<ExpenseReportModel>?): JSONArray {
            val jsonArray = JSONArray()
    
            if (models != null) {
                for (i in 0 until models.size) {
                    jsonArray.put(models[i].toJson())
                }
            }
    
            return jsonArray
        }
    
        @Throws(JSONException::class)
        fun fromJsonArray(array: JSONArray?): List<ExpenseReportModel> {
            val models = ArrayList<ExpenseReportModel>()
    
            if (array != null) {
                val len = array.length()
                for (i in 0 until len) {
                    models.add(ExpenseReportModel(array.getJSONObject(i)))
                }
            }
    
            return models
        }
    }

    var user: String = ""
    var employeeNumber: Long = 0
    /**
     * These enum defaults stay in place when the JSON lacks the key or its value matches no
     * constant.
     */
    var assignmentType: AssignmentExpenseTypeServiceEnum = AssignmentExpenseTypeServiceEnum.Personal
    var paymentMode: PaymentModeServiceEnum = PaymentModeServiceEnum.Salary
    var month: Int = 0
    var year: Int = 0
    var validatedExpenses: Int = 0
    var nonValidatedExpenses: Int = 0
    var totalValue: Double = 0.0
    /**
     * Null means no list was received, and toJson then omits the key. An empty list is written as
     * [].
     */
    var expensesList: List<ExpenseModel>? = null
    var id: Long = 0
    var friendlyId: String? = null
    var version: String? = null

    @Throws(JSONException::class)
    override fun fromJson(json: JSONObject) {
        if (JsonHelper.hasKey(json, JSON_USER))
            user = JsonHelper.parseString(json, JSON_USER)
        if (JsonHelper.hasKey(json, JSON_EMPLOYEE_NUMBER))
            employeeNumber = JsonHelper.parseLong(json, JSON_EMPLOYEE_NUMBER)
        if (JsonHelper.hasKey(json, JSON_ASSIGNMENT_TYPE))
        {
            // Match the enum constant whose string form equals the JSON value
            var parsedAssignmentType: AssignmentExpenseTypeServiceEnum? = null
            try {
                if (JsonHelper.hasKey(json, JSON_ASSIGNMENT_TYPE)) {
                    for (value in AssignmentExpenseTypeServiceEnum.values()) {
                        // The comparison is case-sensitive (ignoreCase = false) and uses toString
                        // rather than name, so the JSON must carry each constant's string form
                        // exactly. valueOf(value.name) then returns that same constant.
                        if (value.toString().equals(json.getString(JSON_ASSIGNMENT_TYPE), false)) {
                            parsedAssignmentType = AssignmentExpenseTypeServiceEnum.valueOf(value.name)
                            break
                        }
                    }
                }
            } catch (e: JSONException) {
                JsonHelper.logHelper.error("JsonHelper", "Error parsing " + JSON_ASSIGNMENT_TYPE, e)
            }
            // The value must match a constant. Otherwise parsedAssignmentType stays null and the
            // current value is kept.
            assignmentType = parsedAssignmentType ?: assignmentType
        }
        if (JsonHelper.hasKey(json, JSON_PAYMENT_MODE))
        {
            var parsedPaymentMode: PaymentModeServiceEnum? = null
            try {
                if (JsonHelper.hasKey(json, JSON_PAYMENT_MODE)) {
                    for (value in PaymentModeServiceEnum.values()) {
                        // This uses the same case-sensitive match on toString, so a value spelled
                        // with different casing from every constant's string form matches nothing.
                        if (value.toString().equals(json.getString(JSON_PAYMENT_MODE), false)) {
                            parsedPaymentMode = PaymentModeServiceEnum.valueOf(value.name)
                            break
                        }
                    }
                }
            } catch (e: JSONException) {
                JsonHelper.logHelper.error("JsonHelper", "Error parsing " + JSON_PAYMENT_MODE, e)
            }
            // Same rule as assignmentType: a paymentMode that matches no constant keeps the
            // current value.
            paymentMode = parsedPaymentMode ?: paymentMode
        }
        if (JsonHelper.hasKey(json, JSON_MONTH))
            // Month and year are taken as given, with no range check here.
            month = JsonHelper.parseInt(json, JSON_MONTH)
        if (JsonHelper.hasKey(json, JSON_YEAR))
            year = JsonHelper.parseInt(json, JSON_YEAR)
        if (JsonHelper.hasKey(json, JSON_VALIDATED_EXPENSES))
            validatedExpenses = JsonHelper.parseInt(json, JSON_VALIDATED_EXPENSES)
        if (JsonHelper.hasKey(json, JSON_NON_VALIDATED_EXPENSES))
            nonValidatedExpenses = JsonHelper.parseInt(json, JSON_NON_VALIDATED_EXPENSES)
        if (JsonHelper.hasKey(json, JSON_TOTAL_VALUE))
            totalValue = JsonHelper.parseDouble(json, JSON_TOTAL_VALUE)
        // The list is replaced, never merged, and an empty JSON array gives an empty list. A value
        // that is not an array makes getJSONArray throw out of fromJson, after the earlier fields
        // have already been set.
        if (JsonHelper.hasKey(json, JSON_EXPENSES_LIST))
        {
            val expensesListValueJsonArray = json.getJSONArray(JSON_EXPENSES_LIST)
            val expensesListValue = ArrayList<ExpenseModel>()
            for (i in 0 until expensesListValueJsonArray.length())
                expensesListValue.add(ExpenseModel(expensesListValueJsonArray.getJSONObject(i)))
            expensesList = expensesListValue
        }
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
        json.put(JSON_USER, JsonHelper.format(user))
        json.put(JSON_EMPLOYEE_NUMBER, JsonHelper.format(employeeNumber))
        // This pairs with the toString matching in fromJson, so a round trip works only if
        // formatStringEnum produces the same strings that the matching compares against.
        json.put(JSON_ASSIGNMENT_TYPE, JsonHelper.formatStringEnum(assignmentType))
        json.put(JSON_PAYMENT_MODE, JsonHelper.formatStringEnum(paymentMode))
        json.put(JSON_MONTH, JsonHelper.format(month))
        json.put(JSON_YEAR, JsonHelper.format(year))
        json.put(JSON_VALIDATED_EXPENSES, JsonHelper.format(validatedExpenses))
        json.put(JSON_NON_VALIDATED_EXPENSES, JsonHelper.format(nonValidatedExpenses))
        json.put(JSON_TOTAL_VALUE, JsonHelper.format(totalValue))

        // Each ExpenseModel is serialized through its own toJson. With a null list the key is left
        // out entirely.
        expensesList?.let {
            val expensesListJsonArray = JSONArray()
            for (i in 0 until it.size)
                expensesListJsonArray.put(it[i].toJson())
            json.put(JSON_EXPENSES_LIST, expensesListJsonArray)
        }
        json.put(JSON_ID, JsonHelper.format(id))
        // A null friendlyId or version makes put receive null, which in org.json drops the key
        // rather than writing a JSON null.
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
        // Only the base class's parcel data is written, and readFromParcel must read it back in
        // the same order.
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
