/*
 * Holds the fields of a user record and converts them to and from org.json objects, with one key
 * constant per field kept in the companion object. fromJson assigns a field only when its key is
 * present, so applying a partial object to an existing instance updates just those fields and
 * leaves the rest at their earlier values or declared defaults. toJson writes every key back from
 * the current field values, and the companion helpers map whole arrays through UserModel. The
 * Parcel overrides only delegate to the base class.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.enumeration.PaymentModeServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.RoleTypeServiceEnum
import com.ixravia.epal.onpocket.api.model.UserModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Model class representing a User
 */
abstract class UserModelGenerated : ModelBase() {
	/**
	 * Nullable fields stay null until a JSON object that contains their key is loaded.
	 */
	var name: String? = null

	var phone: Long? = null

	var mobilePhone: Long? = null

	var managerEmail: String? = null

	var managerName: String? = null

	var roleType: RoleTypeServiceEnum? = null

	var profileImageUrl: String? = null

	/**
	 * Non-null with a 0 default, so a user built from JSON that lacks this key reports employee id
	 * 0 rather than null.
	 */
	var employeeId: Long = 0

	var email: String? = null

	var licenseNumber: String? = null

	var company: String? = null

	/**
	 * Declared non-null with an empty-string default and read with parseString rather than the
	 * nullable variant, unlike the other string fields.
	 */
	var department: String = ""

	/**
	 * Non-null, so it starts as Salary and keeps that value unless fromJson finds a matching
	 * constant.
	 */
	var paymentMode: PaymentModeServiceEnum = PaymentModeServiceEnum.Salary

	var isManager: Boolean = false

	var isResponsibleForCars: Boolean = false

	/**
	 * Starts as true, so a user loaded from JSON without this key is treated as notified by email.
	 */
	var notifiedByEmail: Boolean = true //Default value

	var fK_InternalUser: Long? = null

	var username: String = ""

	var extensionAttribute2: String? = null

	var extensionAttribute3: String? = null

	var extensionAttribute4: String? = null

	var extensionAttribute5: String? = null

	var jobTitle: String? = null

	/**
	 * Non-null id with a 0 default; it keeps 0 when the JSON has no id key.
	 */
	var id: Long = 0

	var friendlyId: String? = null

	var version: String? = null

	/**
	 * Load model from Json Object
	 * @param json
	 * @throws JSONException
	 */
	@Throws(JSONException::class)
	override fun fromJson(json: JSONObject) {
		// Each block checks the key first, so a key that is absent leaves the field unchanged
		// instead of resetting it to null or a default.
		if (JsonHelper.hasKey(json, JSON_NAME)) {
			name = JsonHelper.parseNullableString(json, JSON_NAME)
		}

		if (JsonHelper.hasKey(json, JSON_PHONE)) {
			phone = JsonHelper.parseNullableLong(json, JSON_PHONE)
		}

		if (JsonHelper.hasKey(json, JSON_MOBILE_PHONE)) {
			mobilePhone = JsonHelper.parseNullableLong(json, JSON_MOBILE_PHONE)
		}

		if (JsonHelper.hasKey(json, JSON_MANAGER_EMAIL)) {
			managerEmail = JsonHelper.parseNullableString(json, JSON_MANAGER_EMAIL)
		}

		if (JsonHelper.hasKey(json, JSON_MANAGER_NAME)) {
			managerName = JsonHelper.parseNullableString(json, JSON_MANAGER_NAME)
		}

		if (JsonHelper.hasKey(json, JSON_ROLE_TYPE)) {
			// Match the enum constant whose string form equals the json value
			var parsedRoleType: RoleTypeServiceEnum? = null
			try {
				if (JsonHelper.hasKey(json, JSON_ROLE_TYPE)) {
					for (value in RoleTypeServiceEnum.values()) {
						// The match compares each constant's toString() with the JSON text, so the
						// accepted form is whatever toString() returns; valueOf(value.name) then
						// yields that same constant.
						if (value.toString() == json.getString(JSON_ROLE_TYPE)) {
							parsedRoleType = RoleTypeServiceEnum.valueOf(value.name)
							break
						}
					}
				}
			} catch (e: JSONException) {
				// A failed read is logged here rather than rethrown, so loading goes on with the
				// remaining keys.
				JsonHelper.logHelper.error("JsonHelper", "Error parsing " + JSON_ROLE_TYPE, e)
			}
			// Sets roleType to null when no constant matched or when the read above failed.
			// The JSONException is only logged.
			roleType = parsedRoleType
		}

		if (JsonHelper.hasKey(json, JSON_PROFILE_IMAGE_URL)) {
			profileImageUrl = JsonHelper.parseNullableString(json, JSON_PROFILE_IMAGE_URL)
		}

		if (JsonHelper.hasKey(json, JSON_EMPLOYEE_ID)) {
			// parseLong rather than the nullable parser is used because employeeId cannot hold
			// null.
			employeeId = JsonHelper.parseLong(json, JSON_EMPLOYEE_ID)
		}

		if (JsonHelper.hasKey(json, JSON_EMAIL)) {
			email = JsonHelper.parseNullableString(json, JSON_EMAIL)
		}

		if (JsonHelper.hasKey(json, JSON_LICENSE_NUMBER)) {
			licenseNumber = JsonHelper.parseNullableString(json, JSON_LICENSE_NUMBER)
		}

		if (JsonHelper.hasKey(json, JSON_COMPANY)) {
			company = JsonHelper.parseNullableString(json, JSON_COMPANY)
		}

		if (JsonHelper.hasKey(json, JSON_DEPARTMENT)) {
			department = JsonHelper.parseString(json, JSON_DEPARTMENT)
		}

		if (JsonHelper.hasKey(json, JSON_PAYMENT_MODE)) {
			// Match the enum constant whose string form equals the json value
			var parsedPaymentMode: PaymentModeServiceEnum? = null
			try {
				if (JsonHelper.hasKey(json, JSON_PAYMENT_MODE)) {
					for (value in PaymentModeServiceEnum.values()) {
						// Same toString() matching as for roleType; any text that equals no
						// constant's toString() leaves parsedPaymentMode null.
						if (value.toString() == json.getString(JSON_PAYMENT_MODE)) {
							parsedPaymentMode = PaymentModeServiceEnum.valueOf(value.name)
							break
						}
					}
				}
			} catch (e: JSONException) {
				JsonHelper.logHelper.error("JsonHelper", "Error parsing " + JSON_PAYMENT_MODE, e)
			}
			// Keeps the current value when no constant matched or when the read failed, so a
			// present but unrecognised value falls back to the existing value or the Salary default.
			paymentMode = parsedPaymentMode ?: paymentMode
		}

		// The three Boolean flags are assigned only when their keys are present, so absent keys
		// keep false, false and true respectively.
		if (JsonHelper.hasKey(json, JSON_IS_MANAGER)) {
			isManager = JsonHelper.parseBoolean(json, JSON_IS_MANAGER)
		}

		if (JsonHelper.hasKey(json, JSON_IS_RESPONSIBLE_FOR_CARS)) {
			isResponsibleForCars = JsonHelper.parseBoolean(json, JSON_IS_RESPONSIBLE_FOR_CARS)
		}

		if (JsonHelper.hasKey(json, JSON_NOTIFIED_BY_EMAIL)) {
			notifiedByEmail = JsonHelper.parseBoolean(json, JSON_NOTIFIED_BY_EMAIL)
		}

		// Read as a nullable long, so the JSON value can clear a previously set fK_InternalUser.
		if (JsonHelper.hasKey(json, JSON_F_K__INTERNAL_USER)) {
			fK_InternalUser = JsonHelper.parseNullableLong(json, JSON_F_K__INTERNAL_USER)
		}

		if (JsonHelper.hasKey(json, JSON_USERNAME)) {
			username = JsonHelper.parseString(json, JSON_USERNAME)
		}

		if (JsonHelper.hasKey(json, JSON_EXTENSION_ATTRIBUTE2)) {
			extensionAttribute2 = JsonHelper.parseNullableString(json, JSON_EXTENSION_ATTRIBUTE2)
		}

		if (JsonHelper.hasKey(json, JSON_EXTENSION_ATTRIBUTE3)) {
			extensionAttribute3 = JsonHelper.parseNullableString(json, JSON_EXTENSION_ATTRIBUTE3)
		}

		if (JsonHelper.hasKey(json, JSON_EXTENSION_ATTRIBUTE4)) {
			extensionAttribute4 = JsonHelper.parseNullableString(json, JSON_EXTENSION_ATTRIBUTE4)
		}

		if (JsonHelper.hasKey(json, JSON_EXTENSION_ATTRIBUTE5)) {
			extensionAttribute5 = JsonHelper.parseNullableString(json, JSON_EXTENSION_ATTRIBUTE5)
		}

		if (JsonHelper.hasKey(json, JSON_JOB_TITLE)) {
			jobTitle = JsonHelper.parseNullableString(json, JSON_JOB_TITLE)
		}

		// id is read last but one; the order of these blocks does not matter because each touches
		// only its own field.
		if (JsonHelper.hasKey(json, JSON_ID)) {
			id = JsonHelper.parseLong(json, JSON_ID)
		}

		if (JsonHelper.hasKey(json, JSON_FRIENDLY_ID)) {
			friendlyId = JsonHelper.parseNullableString(json, JSON_FRIENDLY_ID)
		}

		if (JsonHelper.hasKey(json, JSON_VERSION)) {
			version = JsonHelper.parseNullableString(json, JSON_VERSION)
		}
	}

	/**
	 * Convert model to Json Object
	 * @return JSONObject
	 * @throws JSONException
	 */
	@Throws(JSONException::class)
	override fun toJson(): JSONObject {
		// A new object is built on every call, so later changes to the model do not alter a
		// JSONObject returned earlier.
		val json = JSONObject()

		// When a nullable field is null, put receives null, and Android's org.json then removes
		// the key instead of writing a JSON null, so null fields are left out of the output.
		json.put(JSON_NAME, name?.let {JsonHelper.format(it)})

		json.put(JSON_PHONE, phone?.let {JsonHelper.format(it)})

		json.put(JSON_MOBILE_PHONE, mobilePhone?.let {JsonHelper.format(it)})

		json.put(JSON_MANAGER_EMAIL, managerEmail?.let {JsonHelper.format(it)})

		json.put(JSON_MANAGER_NAME, managerName?.let {JsonHelper.format(it)})

		// Enums go through formatStringEnum rather than format, which pairs with the toString()
		// matching in fromJson.
		json.put(JSON_ROLE_TYPE, roleType?.let {JsonHelper.formatStringEnum(it)})

		json.put(JSON_PROFILE_IMAGE_URL, profileImageUrl?.let {JsonHelper.format(it)})

		// Non-null fields such as employeeId are always written, including the 0 default.
		json.put(JSON_EMPLOYEE_ID, JsonHelper.format(employeeId))

		json.put(JSON_EMAIL, email?.let {JsonHelper.format(it)})

		json.put(JSON_LICENSE_NUMBER, licenseNumber?.let {JsonHelper.format(it)})

		json.put(JSON_COMPANY, company?.let {JsonHelper.format(it)})

		json.put(JSON_DEPARTMENT, JsonHelper.format(department))

		// paymentMode is non-null, so its key is always present in the output, unlike roleType.
		json.put(JSON_PAYMENT_MODE, JsonHelper.formatStringEnum(paymentMode))

		json.put(JSON_IS_MANAGER, JsonHelper.format(isManager))

		json.put(JSON_IS_RESPONSIBLE_FOR_CARS, JsonHelper.format(isResponsibleForCars))

		json.put(JSON_NOTIFIED_BY_EMAIL, JsonHelper.format(notifiedByEmail))

		json.put(JSON_F_K__INTERNAL_USER, fK_InternalUser?.let {JsonHelper.format(it)})

		json.put(JSON_USERNAME, JsonHelper.format(username))

		json.put(JSON_EXTENSION_ATTRIBUTE2, extensionAttribute2?.let {JsonHelper.format(it)})

		json.put(JSON_EXTENSION_ATTRIBUTE3, extensionAttribute3?.let {JsonHelper.format(it)})

		json.put(JSON_EXTENSION_ATTRIBUTE4, extensionAttribute4?.let {JsonHelper.format(it)})

		json.put(JSON_EXTENSION_ATTRIBUTE5, extensionAttribute5?.let {JsonHelper.format(it)})

		json.put(JSON_JOB_TITLE, jobTitle?.let {JsonHelper.format(it)})

		json.put(JSON_ID, JsonHelper.format(id))

		json.put(JSON_FRIENDLY_ID, friendlyId?.let {JsonHelper.format(it)})

		json.put(JSON_VERSION, version?.let {JsonHelper.format(it)})

		return json
	}

	/**
	 * Only forwards to the base class; none of the fields declared here are written to the parcel
	 * by this override.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		super.writeToParcel(dest, flags)
	}

	/**
	 * Mirrors writeToParcel by forwarding to the base class only; it reads no fields declared
	 * here.
	 */
	override fun readFromParcel(`in`: Parcel) {
		super.readFromParcel(`in`)
	}

	companion object {
		/**
		 * These keys are used for both reading and writing, so changing one changes the JSON name
		 * on both sides.
		 */
		const val JSON_NAME = "name"
		const val JSON_PHONE = "phone"
		const val JSON_MOBILE_PHONE = "mobilePhone"
		const val JSON_MANAGER_EMAIL = "managerEmail"
		const val JSON_MANAGER_NAME = "managerName"
		const val JSON_ROLE_TYPE = "roleType"
		const val JSON_PROFILE_IMAGE_URL = "profileImageUrl"
		const val JSON_EMPLOYEE_ID = "employeeId"
		const val JSON_EMAIL = "email"
		const val JSON_LICENSE_NUMBER = "licenseNumber"
		const val JSON_COMPANY = "company"
		const val JSON_DEPARTMENT = "department"
		const val JSON_PAYMENT_MODE = "paymentMode"
		const val JSON_IS_MANAGER = "isManager"
		const val JSON_IS_RESPONSIBLE_FOR_CARS = "isResponsibleForCars"
		const val JSON_NOTIFIED_BY_EMAIL = "notifiedByEmail"
		const val JSON_F_K__INTERNAL_USER = "fK_InternalUser"
		const val JSON_USERNAME = "username"
		const val JSON_EXTENSION_ATTRIBUTE2 = "extensionAttribute2"
		const val JSON_EXTENSION_ATTRIBUTE3 = "extensionAttribute3"
		const val JSON_EXTENSION_ATTRIBUTE4 = "extensionAttribute4"
		const val JSON_EXTENSION_ATTRIBUTE5 = "extensionAttribute5"
		const val JSON_JOB_TITLE = "jobTitle"
		const val JSON_ID = "id"
		const val JSON_FRIENDLY_ID = "friendlyId"
		const val JSON_VERSION = "version"

		/**
		 * Convert list of UserModels models to Json array
		 * @param models
		 * @return JSONArray
		 * @throws JSONException
		 */
		@Throws(JSONException::class)
		fun toJsonArray(models: List<UserModel>?): JSONArray {
			// A null or empty list both give an empty array; each element is converted with its
			// own toJson, in list order.
			val jsonArray = JSONArray()
			models?.forEach {
				jsonArray.put(it.toJson())
			}

			return jsonArray
		}

		/**
		 * Load a list of UserModels from a json array
		 * @param array
		 * @throws JSONException
		 */
		@Throws(JSONException::class)
		fun fromJsonArray(array: JSONArray?): MutableList<UserModel> {
			// A null array gives an empty list rather than null. getJSONObject throws
			// JSONException when an element is not an object, so one bad element aborts the whole
			// load.
			val models = mutableListOf<UserModel>()
			array?.let {
				for (i in 0 until it.length()) {
					// Each element becomes a new UserModel built from its object, so the result
					// keeps the same order and length as the array.
					models.add(UserModel(it.getJSONObject(i)))
				}
			}
			return models
		}
	}
}
