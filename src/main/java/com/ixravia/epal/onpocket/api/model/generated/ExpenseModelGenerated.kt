/*
 * Holds the fields of an expense record and maps them to and from a JSON object under fixed keys.
 * fromJson assigns a field only when its key is present, so absent keys keep whatever the instance
 * already holds. toJson writes one key per field, nesting the car and user models through their
 * own toJson. Enum fields are read by matching their toString text in parseStringEnum, while
 * activeStatus is read by constant name. The companion converts lists of ExpenseModel to JSON
 * arrays and back, and the parcel overrides only delegate to ModelBase.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel

import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.enumeration.ActiveStatus
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.enumeration.AssignmentExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.ExpenseStateServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.ExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.ServiceProviderServiceEnum
import com.ixravia.epal.onpocket.api.model.CarModel
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.api.model.UserModel

import java.util.ArrayList
import java.util.Date

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class ExpenseModelGenerated : ModelBase() {

  var car: CarModel? = null
  var newAssignedUser: UserModel? = null
  /**
   * The non-null enum defaults here stay in place when fromJson finds no key or no matching
   * constant, so a fresh instance read from sparse JSON reports Supply, Personal, Other and
   * NonValidated.
   */
  var expenseType: ExpenseTypeServiceEnum = ExpenseTypeServiceEnum.Supply
  var assignmentType: AssignmentExpenseTypeServiceEnum = AssignmentExpenseTypeServiceEnum.Personal
  var clientCode: Long? = null
  var subCountCode: Long? = null
  var cardNumber: Long? = null
  var emissionDate: Date? = null
  var placeDescription: String? = null
  var consumptionKms: String? = null
  var documentNumber: Long? = null
  var expenseDescription: String? = null
  var suppliedLiters: Double? = null
  /**
   * Unlike the other numeric fields this one is non-null, starting at 0.0; fromJson reads it with
   * parseDouble and toJson writes it without a null-safe wrapper.
   */
  var totalValue: Double = 0.0
  var licensePlate: String? = null
  var startDate: Date? = null
  var endDate: Date? = null
  var startPlace: String? = null
  var endPlace: String? = null
  var eMELUser: Long? = null
  var extractNumber: String? = null
  var serviceProvider: ServiceProviderServiceEnum = ServiceProviderServiceEnum.Other
  var isOnBlackList: Boolean = false
  var fK_InternalUser: Long? = null
  var state: ExpenseStateServiceEnum = ExpenseStateServiceEnum.NonValidated
  var comment: String? = null
  var isTeamExpense: Boolean = false
  /**
   * Nullable, unlike assignmentType, so an unmatched value on read clears it instead of keeping a
   * default.
   */
  var newAssignmentType: AssignmentExpenseTypeServiceEnum? = null
  /**
   * Stays 0 until a JSON id is read; parsed with the non-nullable parseLong.
   */
  var id: Long = 0
  var activeStatus: ActiveStatus = ActiveStatus.Inactive
  var friendlyId: String? = null
  var version: String? = null

  // Finds the constant whose toString() equals the stored value; null when none matches or parsing fails.
  private inline fun <reified T : Enum<T>> parseStringEnum(json: JSONObject, key: String): T? {
    // Stays null when the key is missing, when no constant matches, or when getString throws.
    var result: T? = null
    try {
      if (JsonHelper.hasKey(json, key)) {
        for (value in enumValues<T>()) {
          // Matching uses toString with ignoreCase false, so it is case-sensitive and follows any
          // toString override rather than the constant name; for example, stored text "supply"
          // would not match a constant whose toString gives "Supply".
          if (value.toString().equals(json.getString(key), false)) {
            // Looking up by name yields the same constant as value; break stops at the first
            // match, so if two constants share a toString the earlier one wins.
            result = enumValueOf<T>(value.name)
            break
          }
        }
      }
    } catch (e: JSONException) {
      // The exception is logged and swallowed, so the caller sees null and falls back as described
      // at the call sites.
      JsonHelper.logHelper.error("JsonHelper", "Error parsing " + key, e)
    }
    return result
  }

  /**
   * Fields are read in declaration order; a JSONException from a nested object stops the method
   * partway, leaving the fields already assigned in place.
   */
  @Throws(JSONException::class)
  override fun fromJson(json: JSONObject) {
    if (JsonHelper.hasKey(json, JSON_CAR)) {
      
    // getJSONObject throws JSONException when the value under the key is not a JSON object, and
    // that exception leaves fromJson uncaught.
    car = CarModel(json.getJSONObject(JSON_CAR))

    }
    if (JsonHelper.hasKey(json, JSON_NEW_ASSIGNED_USER)) {
      
    newAssignedUser = UserModel(json.getJSONObject(JSON_NEW_ASSIGNED_USER))

    }
    if (JsonHelper.hasKey(json, JSON_EXPENSE_TYPE)) {
      
    // When the key is present but its value matches no constant, the current value is kept. The
    // same holds for every enum read below.
    expenseType = parseStringEnum<ExpenseTypeServiceEnum>(json, JSON_EXPENSE_TYPE) ?: expenseType

    }
    if (JsonHelper.hasKey(json, JSON_ASSIGNMENT_TYPE)) {
      
    assignmentType = parseStringEnum<AssignmentExpenseTypeServiceEnum>(json, JSON_ASSIGNMENT_TYPE) ?: assignmentType

    }
    if (JsonHelper.hasKey(json, JSON_CLIENT_CODE)) {
      
    clientCode = JsonHelper.parseNullableLong(json, JSON_CLIENT_CODE)

    }
    if (JsonHelper.hasKey(json, JSON_SUB_COUNT_CODE)) {
      
    subCountCode = JsonHelper.parseNullableLong(json, JSON_SUB_COUNT_CODE)

    }
    if (JsonHelper.hasKey(json, JSON_CARD_NUMBER)) {
      
    cardNumber = JsonHelper.parseNullableLong(json, JSON_CARD_NUMBER)

    }
    if (JsonHelper.hasKey(json, JSON_EMISSION_DATE)) {
      
    emissionDate = JsonHelper.parseNullableDate(json, JSON_EMISSION_DATE)

    }
    if (JsonHelper.hasKey(json, JSON_PLACE_DESCRIPTION)) {
      
    placeDescription = JsonHelper.parseNullableString(json, JSON_PLACE_DESCRIPTION)

    }
    if (JsonHelper.hasKey(json, JSON_CONSUMPTION_KMS)) {
      
    consumptionKms = JsonHelper.parseNullableString(json, JSON_CONSUMPTION_KMS)

    }
    if (JsonHelper.hasKey(json, JSON_DOCUMENT_NUMBER)) {
      
    documentNumber = JsonHelper.parseNullableLong(json, JSON_DOCUMENT_NUMBER)

    }
    if (JsonHelper.hasKey(json, JSON_EXPENSE_DESCRIPTION)) {
      
    expenseDescription = JsonHelper.parseNullableString(json, JSON_EXPENSE_DESCRIPTION)

    }
    if (JsonHelper.hasKey(json, JSON_SUPPLIED_LITERS)) {
      
    suppliedLiters = JsonHelper.parseNullableDouble(json, JSON_SUPPLIED_LITERS)

    }
    if (JsonHelper.hasKey(json, JSON_TOTAL_VALUE)) {
      
    // parseDouble is the non-nullable variant, matching the non-null type of totalValue.
    totalValue = JsonHelper.parseDouble(json, JSON_TOTAL_VALUE)

    }
    if (JsonHelper.hasKey(json, JSON_LICENSE_PLATE)) {
      
    licensePlate = JsonHelper.parseNullableString(json, JSON_LICENSE_PLATE)

    }
    if (JsonHelper.hasKey(json, JSON_START_DATE)) {
      
    startDate = JsonHelper.parseNullableDate(json, JSON_START_DATE)

    }
    if (JsonHelper.hasKey(json, JSON_END_DATE)) {
      
    endDate = JsonHelper.parseNullableDate(json, JSON_END_DATE)

    }
    if (JsonHelper.hasKey(json, JSON_START_PLACE)) {
      
    startPlace = JsonHelper.parseNullableString(json, JSON_START_PLACE)

    }
    if (JsonHelper.hasKey(json, JSON_END_PLACE)) {
      
    endPlace = JsonHelper.parseNullableString(json, JSON_END_PLACE)

    }
    if (JsonHelper.hasKey(json, JSON_E_ME_LUSER)) {
      
    eMELUser = JsonHelper.parseNullableLong(json, JSON_E_ME_LUSER)

    }
    if (JsonHelper.hasKey(json, JSON_EXTRACT_NUMBER)) {
      
    extractNumber = JsonHelper.parseNullableString(json, JSON_EXTRACT_NUMBER)

    }
    if (JsonHelper.hasKey(json, JSON_SERVICE_PROVIDER)) {
      
    serviceProvider = parseStringEnum<ServiceProviderServiceEnum>(json, JSON_SERVICE_PROVIDER) ?: serviceProvider

    }
    if (JsonHelper.hasKey(json, JSON_IS_ON_BLACK_LIST)) {
      
    // Both Boolean flags use parseBoolean, so they only change when their key is present.
    isOnBlackList = JsonHelper.parseBoolean(json, JSON_IS_ON_BLACK_LIST)

    }
    if (JsonHelper.hasKey(json, JSON_F_K__INTERNAL_USER)) {
      
    fK_InternalUser = JsonHelper.parseNullableLong(json, JSON_F_K__INTERNAL_USER)

    }
    if (JsonHelper.hasKey(json, JSON_STATE)) {
      
    state = parseStringEnum<ExpenseStateServiceEnum>(json, JSON_STATE) ?: state

    }
    if (JsonHelper.hasKey(json, JSON_COMMENT)) {
      
    comment = JsonHelper.parseNullableString(json, JSON_COMMENT)

    }
    if (JsonHelper.hasKey(json, JSON_IS_TEAM_EXPENSE)) {
      
    isTeamExpense = JsonHelper.parseBoolean(json, JSON_IS_TEAM_EXPENSE)

    }
    if (JsonHelper.hasKey(json, JSON_NEW_ASSIGNMENT_TYPE)) {
      
    // When the key is present, an unmatched value leaves newAssignmentType null.
    newAssignmentType = parseStringEnum<AssignmentExpenseTypeServiceEnum>(json, JSON_NEW_ASSIGNMENT_TYPE)

    }
    if (JsonHelper.hasKey(json, JSON_ID)) {
      
    // A present id overwrites the default 0.
    id = JsonHelper.parseLong(json, JSON_ID)

    }
    if (JsonHelper.hasKey(json, JSON_ACTIVE_STATUS)) {
      
    // activeStatus is matched by exact constant name through valueOf, not by toString as with the
    // other enums.
    var parsedActiveStatus: ActiveStatus? = null
    try {
      if (JsonHelper.hasKey(json, JSON_ACTIVE_STATUS)) {
        // valueOf throws IllegalArgumentException for a name that is not a constant, and nothing
        // here catches it.
        parsedActiveStatus = ActiveStatus.valueOf(json.getString(JSON_ACTIVE_STATUS))
      }
    } catch (e: JSONException) {
      JsonHelper.logHelper.error("JsonHelper", "Error parsing " + JSON_ACTIVE_STATUS, e)
    }
    // When getString threw, parsedActiveStatus is still null and the !! throws
    // NullPointerException instead of keeping the previous status.
    activeStatus = parsedActiveStatus!!

    }
    if (JsonHelper.hasKey(json, JSON_FRIENDLY_ID)) {
      
    friendlyId = JsonHelper.parseNullableString(json, JSON_FRIENDLY_ID)

    }
    if (JsonHelper.hasKey(json, JSON_VERSION)) {
      
    version = JsonHelper.parseNullableString(json, JSON_VERSION)

    }
  }

  /**
   * With the org.json JSONObject, put with a null value removes the key, so every null nullable
   * field is left out of the output rather than written as null.
   */
  @Throws(JSONException::class)
  override fun toJson(): JSONObject {
    val json = JSONObject()
    // A null car or newAssignedUser makes ?. yield null, so the key is dropped; otherwise the
    // nested model serializes itself.
    json.put(JSON_CAR, car?.toJson())
    json.put(JSON_NEW_ASSIGNED_USER, newAssignedUser?.toJson())
    // Non-null enums go through formatStringEnum, while activeStatus below goes through format,
    // matching the two different read paths in fromJson.
    json.put(JSON_EXPENSE_TYPE, JsonHelper.formatStringEnum(expenseType))
    json.put(JSON_ASSIGNMENT_TYPE, JsonHelper.formatStringEnum(assignmentType))
    json.put(JSON_CLIENT_CODE, clientCode?.let {JsonHelper.format(it)})
    json.put(JSON_SUB_COUNT_CODE, subCountCode?.let {JsonHelper.format(it)})
    json.put(JSON_CARD_NUMBER, cardNumber?.let {JsonHelper.format(it)})
    json.put(JSON_EMISSION_DATE, emissionDate?.let {JsonHelper.format(it)})
    json.put(JSON_PLACE_DESCRIPTION, placeDescription?.let {JsonHelper.format(it)})
    json.put(JSON_CONSUMPTION_KMS, consumptionKms?.let {JsonHelper.format(it)})
    json.put(JSON_DOCUMENT_NUMBER, documentNumber?.let {JsonHelper.format(it)})
    json.put(JSON_EXPENSE_DESCRIPTION, expenseDescription?.let {JsonHelper.format(it)})
    json.put(JSON_SUPPLIED_LITERS, suppliedLiters?.let {JsonHelper.format(it)})
    // totalValue, the Boolean flags, id and the non-null enums are passed straight to the
    // formatter, with no null-safe wrapper.
    json.put(JSON_TOTAL_VALUE, JsonHelper.format(totalValue))
    json.put(JSON_LICENSE_PLATE, licensePlate?.let {JsonHelper.format(it)})
    json.put(JSON_START_DATE, startDate?.let {JsonHelper.format(it)})
    json.put(JSON_END_DATE, endDate?.let {JsonHelper.format(it)})
    json.put(JSON_START_PLACE, startPlace?.let {JsonHelper.format(it)})
    json.put(JSON_END_PLACE, endPlace?.let {JsonHelper.format(it)})
    json.put(JSON_E_ME_LUSER, eMELUser?.let {JsonHelper.format(it)})
    json.put(JSON_EXTRACT_NUMBER, extractNumber?.let {JsonHelper.format(it)})
    json.put(JSON_SERVICE_PROVIDER, JsonHelper.formatStringEnum(serviceProvider))
    json.put(JSON_IS_ON_BLACK_LIST, JsonHelper.format(isOnBlackList))
    json.put(JSON_F_K__INTERNAL_USER, fK_InternalUser?.let {JsonHelper.format(it)})
    json.put(JSON_STATE, JsonHelper.formatStringEnum(state))
    json.put(JSON_COMMENT, comment?.let {JsonHelper.format(it)})
    json.put(JSON_IS_TEAM_EXPENSE, JsonHelper.format(isTeamExpense))
    // When null, the key is omitted; reading that output back leaves newAssignmentType untouched
    // because fromJson skips absent keys.
    json.put(JSON_NEW_ASSIGNMENT_TYPE, newAssignmentType?.let {JsonHelper.formatStringEnum(it)})
    json.put(JSON_ID, JsonHelper.format(id))
    json.put(JSON_ACTIVE_STATUS, JsonHelper.format(activeStatus))
    json.put(JSON_FRIENDLY_ID, friendlyId?.let {JsonHelper.format(it)})
    json.put(JSON_VERSION, version?.let {JsonHelper.format(it)})
    return json
  }

  /**
   * Only ModelBase's own state goes into the parcel; none of the expense fields declared here are
   * written or read, so they do not survive a parcel round trip.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
  }
  override fun readFromParcel(`in`: Parcel) {
    super.readFromParcel(`in`)
  }
  companion object{
    /**
     * Each key is used by both fromJson and toJson, so renaming one changes the wire name in both
     * directions; being protected, subclasses can use them too.
     */
    protected const val JSON_CAR:String = "car"
    protected const val JSON_NEW_ASSIGNED_USER:String = "newAssignedUser"
    protected const val JSON_EXPENSE_TYPE:String = "expenseType"
    protected const val JSON_ASSIGNMENT_TYPE:String = "assignmentType"
    protected const val JSON_CLIENT_CODE:String = "clientCode"
    protected const val JSON_SUB_COUNT_CODE:String = "subCountCode"
    protected const val JSON_CARD_NUMBER:String = "cardNumber"
    protected const val JSON_EMISSION_DATE:String = "emissionDate"
    protected const val JSON_PLACE_DESCRIPTION:String = "placeDescription"
    protected const val JSON_CONSUMPTION_KMS:String = "consumptionKms"
    protected const val JSON_DOCUMENT_NUMBER:String = "documentNumber"
    protected const val JSON_EXPENSE_DESCRIPTION:String = "expenseDescription"
    protected const val JSON_SUPPLIED_LITERS:String = "suppliedLiters"
    protected const val JSON_TOTAL_VALUE:String = "totalValue"
    protected const val JSON_LICENSE_PLATE:String = "licensePlate"
    protected const val JSON_START_DATE:String = "startDate"
    protected const val JSON_END_DATE:String = "endDate"
    protected const val JSON_START_PLACE:String = "startPlace"
    protected const val JSON_END_PLACE:String = "endPlace"
    protected const val JSON_E_ME_LUSER:String = "eMELUser"
    protected const val JSON_EXTRACT_NUMBER:String = "extractNumber"
    protected const val JSON_SERVICE_PROVIDER:String = "serviceProvider"
    protected const val JSON_IS_ON_BLACK_LIST:String = "isOnBlackList"
    protected const val JSON_F_K__INTERNAL_USER:String = "fK_InternalUser"
    protected const val JSON_STATE:String = "state"
    protected const val JSON_COMMENT:String = "comment"
    protected const val JSON_IS_TEAM_EXPENSE:String = "isTeamExpense"
    protected const val JSON_NEW_ASSIGNMENT_TYPE:String = "newAssignmentType"
    protected const val JSON_ID:String = "id"
    protected const val JSON_ACTIVE_STATUS:String = "activeStatus"
    protected const val JSON_FRIENDLY_ID:String = "friendlyId"
    protected const val JSON_VERSION:String = "version"

    /**
     * A null list yields an empty array; elements keep list order, each produced by the model's
     * toJson.
     */
    @Throws(JSONException::class)
    fun toJsonArray(models: List<ExpenseModel>?): JSONArray {
      val jsonArray = JSONArray()
      if (models != null) {
        for (model in models) {
          jsonArray.put(model.toJson())
        }
      }
      return jsonArray
    }

    /**
     * A null array yields an empty list; each element must be a JSON object, otherwise
     * getJSONObject throws JSONException.
     */
    @Throws(JSONException::class)
    fun fromJsonArray(jsonArray: JSONArray?): List<ExpenseModel> {
      val models = ArrayList<ExpenseModel>()
      if (jsonArray != null) {
        // The range 0..length-1 is empty for length 0; for length 3 it visits indices 0, 1 and 2,
        // building each ExpenseModel from its JSONObject constructor.
        for (i in 0..jsonArray.length() - 1) {
          models.add(ExpenseModel(jsonArray.getJSONObject(i)))
        }
      }
      return models
    }

  }
}
