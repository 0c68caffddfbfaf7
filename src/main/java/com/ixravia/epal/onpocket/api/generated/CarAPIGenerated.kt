/*
 * Wraps the car REST endpoints as blocking calls. Each call builds a URL from the fixed base URL,
 * an operation path template and a query string, adds a bearer-token header, and sends the request
 * through the inherited httpHelper. Every method except delete reads the response body as UTF-8.
 * When that body is non-empty and valid JSON, it is parsed into an ApiResponseWrapper whose parser
 * maps results to CarModel; otherwise an empty wrapper is returned. The HTTP status code is always
 * copied onto the returned wrapper, so callers must check httpCode even when no body was parsed.
 * IOException and JSONException are not caught here and reach the caller.
 */
package com.ixravia.epal.onpocket.api.generated

import com.ixravia.appbase.api.ApiResponseParser
import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.base.ApiBase
import com.ixravia.appbase.entity.NameValuePair
import com.ixravia.appbase.enumeration.ActiveStatus
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.appbase.helper.StreamHelper
import com.ixravia.epal.onpocket.api.model.CarModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * Abstract, so a concrete subclass supplies whatever ApiBase leaves open; this class adds no
 * mutable state of its own, only the request-building methods and the constant templates below.
 */
abstract class CarAPIGenerated : ApiBase() {
	/**
	 * The getter always returns API_BASE_URL and the setter discards assignments, so setting
	 * apiBaseUrl on an instance has no effect on the URLs these methods build.
	 */
	override var apiBaseUrl: String
		get() = API_BASE_URL
		set(value) {}	// Do nothing

	
    /**
    * Used for api/v1/cars/{friendlyId}
    * Method type: GET
	* @param friendlyId Friendly Id of object
	* @param includeNull Boolean
    */
	@Throws(IOException::class, JSONException::class)
	fun getByFriendlyIds(token: String, friendlyId: String, includeNull: Boolean?): ApiResponseWrapper {
		// Default empty wrapper, kept as the result when the response body is empty or not valid
		// JSON.
		var wrapper = ApiResponseWrapper()
		var query = ""
		// A null includeNull becomes an empty string, so the parameter is still sent with no
		// value: null gives "?includeNull=", true gives "?includeNull=true".
		val parameterIncludeNull = includeNull?.toString() ?: ""
		query = "$query?includeNull=$parameterIncludeNull"

		var path = OPERATION_GET_BY_FRIENDLY_IDS
		// String.replace substitutes every occurrence of the placeholder, and friendlyId is
		// inserted exactly as given, so the caller controls the characters that end up in the
		// path.
		path = path.replace("{friendlyId}", friendlyId)

		// The base URL ends with a slash and no template starts with one, so plain concatenation
		// yields base + "api/v1/cars/abc?includeNull=true" for friendlyId "abc" and includeNull
		// true.
		val url = apiBaseUrl + path + query
		val headers = ArrayList<NameValuePair>()
		// The token is placed after "Bearer " unchanged; it is the only header sent.
		headers.add(NameValuePair("Authorization", "Bearer $token"))

		// The spread operator turns the header list into the vararg parameter the helper expects.
		val response = httpHelper.get(url, *headers.toTypedArray())
		val streamData = StreamHelper.inputStreamToString(response.stream, Charsets.UTF_8)
		// Both checks must pass before parsing. JSONObject(String) in org.json requires a
		// top-level JSON object and throws JSONException otherwise, which propagates out of this
		// method.
		if (!streamData.isNullOrEmpty() && JsonHelper.isJsonValid(streamData)) {
			// The anonymous parser supplies both an object and an array conversion to CarModel;
			// which one runs is decided inside ApiResponseWrapper, not here.
			wrapper = ApiResponseWrapper(JSONObject(streamData), object : ApiResponseParser<Any> {
				override fun fromJsonObject(jsonObject: JSONObject): Any {
					return CarModel(jsonObject)
				}
				override fun fromJsonArray(jsonArray: JSONArray): Any {
					return CarModel.fromJsonArray(jsonArray)
				}
			})
		}
		// Set after the wrapper may have been replaced, so the status lands on the instance
		// actually returned, whether or not a body was parsed.
		wrapper.httpCode = response.code
		return wrapper
	}

    /**
    * Used for api/v1/cars
    * Method type: GET
	* @param pageSize Int
	* @param pageNumber Int
	* @param includeNull Boolean
    */
	@Throws(IOException::class, JSONException::class)
	fun getAll(token: String, pageSize: Int?, pageNumber: Int?, includeNull: Boolean?): ApiResponseWrapper {
		// Same request and parse flow as getByFriendlyIds, with paging parameters added and a
		// fixed path.
		var wrapper = ApiResponseWrapper()
		var query = ""
		val parameterPageSize = pageSize?.toString() ?: ""
		// Only the first parameter starts with "?" and the later ones with "&", so reordering
		// these steps means swapping the separators too.
		query = "$query?pageSize=$parameterPageSize"
		val parameterPageNumber = pageNumber?.toString() ?: ""
		// Null paging values are still sent empty: pageSize 20, pageNumber null and includeNull
		// false give "?pageSize=20&pageNumber=&includeNull=false".
		query = "$query&pageNumber=$parameterPageNumber"
		val parameterIncludeNull = includeNull?.toString() ?: ""
		query = "$query&includeNull=$parameterIncludeNull"

		// No placeholders in this template, so the path is used unchanged.
		var path = OPERATION_GET_ALL
		

		val url = apiBaseUrl + path + query
		val headers = ArrayList<NameValuePair>()
		headers.add(NameValuePair("Authorization", "Bearer $token"))

		val response = httpHelper.get(url, *headers.toTypedArray())
		val streamData = StreamHelper.inputStreamToString(response.stream, Charsets.UTF_8)
		if (!streamData.isNullOrEmpty() && JsonHelper.isJsonValid(streamData)) {
			wrapper = ApiResponseWrapper(JSONObject(streamData), object : ApiResponseParser<Any> {
				override fun fromJsonObject(jsonObject: JSONObject): Any {
					return CarModel(jsonObject)
				}
				override fun fromJsonArray(jsonArray: JSONArray): Any {
					return CarModel.fromJsonArray(jsonArray)
				}
			})
		}
		wrapper.httpCode = response.code
		return wrapper
	}

    /**
    * Used for api/v1/cars
    * Method type: POST
	* @param car CarModel
	* @param includeNull Boolean
    */
	@Throws(IOException::class, JSONException::class)
	fun create(token: String, car: CarModel, includeNull: Boolean?): ApiResponseWrapper {
		var wrapper = ApiResponseWrapper()
		var query = ""
		val parameterIncludeNull = includeNull?.toString() ?: ""
		query = "$query?includeNull=$parameterIncludeNull"

		var path = OPERATION_CREATE
		

		val url = apiBaseUrl + path + query
		val headers = ArrayList<NameValuePair>()
		headers.add(NameValuePair("Authorization", "Bearer $token"))

		// The single car is serialised with its own toJson and sent as the POST body text.
		val body = car.toJson().toString()

		val response = httpHelper.post(url, body, *headers.toTypedArray())
		val streamData = StreamHelper.inputStreamToString(response.stream, Charsets.UTF_8)
		if (!streamData.isNullOrEmpty() && JsonHelper.isJsonValid(streamData)) {
			wrapper = ApiResponseWrapper(JSONObject(streamData), object : ApiResponseParser<Any> {
				override fun fromJsonObject(jsonObject: JSONObject): Any {
					return CarModel(jsonObject)
				}
				override fun fromJsonArray(jsonArray: JSONArray): Any {
					return CarModel.fromJsonArray(jsonArray)
				}
			})
		}
		wrapper.httpCode = response.code
		return wrapper
	}

    /**
    * Used for api/v1/cars/all
    * Method type: POST
	* @param cars List<CarModel>
	* @param includeNull Boolean
    */
	@Throws(IOException::class, JSONException::class)
	fun createAll(token: String, cars: List<CarModel>, includeNull: Boolean?): ApiResponseWrapper {
		var wrapper = ApiResponseWrapper()
		var query = ""
		val parameterIncludeNull = includeNull?.toString() ?: ""
		query = "$query?includeNull=$parameterIncludeNull"

		var path = OPERATION_CREATE_ALL
		

		val url = apiBaseUrl + path + query
		val headers = ArrayList<NameValuePair>()
		headers.add(NameValuePair("Authorization", "Bearer $token"))

		// The whole list is sent as one JSON array in a single POST, so the server receives every
		// car in one request.
		val body = CarModel.toJsonArray(cars).toString()

		val response = httpHelper.post(url, body, *headers.toTypedArray())
		val streamData = StreamHelper.inputStreamToString(response.stream, Charsets.UTF_8)
		if (!streamData.isNullOrEmpty() && JsonHelper.isJsonValid(streamData)) {
			wrapper = ApiResponseWrapper(JSONObject(streamData), object : ApiResponseParser<Any> {
				override fun fromJsonObject(jsonObject: JSONObject): Any {
					return CarModel(jsonObject)
				}
				override fun fromJsonArray(jsonArray: JSONArray): Any {
					return CarModel.fromJsonArray(jsonArray)
				}
			})
		}
		wrapper.httpCode = response.code
		return wrapper
	}

    /**
    * Used for api/v1/cars/{friendlyId}
    * Method type: PUT
	* @param friendlyId String
	* @param car CarModel
	* @param includeNull Boolean
    */
	@Throws(IOException::class, JSONException::class)
	fun update(token: String, friendlyId: String, car: CarModel, includeNull: Boolean?): ApiResponseWrapper {
		// Same flow as create, but the target car is chosen by friendlyId in the path and the
		// request uses PUT.
		var wrapper = ApiResponseWrapper()
		var query = ""
		val parameterIncludeNull = includeNull?.toString() ?: ""
		query = "$query?includeNull=$parameterIncludeNull"

		var path = OPERATION_UPDATE
		path = path.replace("{friendlyId}", friendlyId)

		val url = apiBaseUrl + path + query
		val headers = ArrayList<NameValuePair>()
		headers.add(NameValuePair("Authorization", "Bearer $token"))

		val body = car.toJson().toString()

		// PUT carries the full serialised car; the friendlyId in the path selects the car to
		// update, separately from the body.
		val response = httpHelper.put(url, body, *headers.toTypedArray())
		val streamData = StreamHelper.inputStreamToString(response.stream, Charsets.UTF_8)
		if (!streamData.isNullOrEmpty() && JsonHelper.isJsonValid(streamData)) {
			wrapper = ApiResponseWrapper(JSONObject(streamData), object : ApiResponseParser<Any> {
				override fun fromJsonObject(jsonObject: JSONObject): Any {
					return CarModel(jsonObject)
				}
				override fun fromJsonArray(jsonArray: JSONArray): Any {
					return CarModel.fromJsonArray(jsonArray)
				}
			})
		}
		wrapper.httpCode = response.code
		return wrapper
	}

    /**
    * Used for api/v1/cars
    * Method type: PUT
	* @param cars List<CarModel>
	* @param includeNull Boolean
    */
	@Throws(IOException::class, JSONException::class)
	fun updateAll(token: String, cars: List<CarModel>, includeNull: Boolean?): ApiResponseWrapper {
		var wrapper = ApiResponseWrapper()
		var query = ""
		val parameterIncludeNull = includeNull?.toString() ?: ""
		query = "$query?includeNull=$parameterIncludeNull"

		// This path is the same as getAll and create; only the PUT verb distinguishes a bulk
		// update here.
		var path = OPERATION_UPDATE_ALL
		

		val url = apiBaseUrl + path + query
		val headers = ArrayList<NameValuePair>()
		headers.add(NameValuePair("Authorization", "Bearer $token"))

		val body = CarModel.toJsonArray(cars).toString()

		val response = httpHelper.put(url, body, *headers.toTypedArray())
		val streamData = StreamHelper.inputStreamToString(response.stream, Charsets.UTF_8)
		if (!streamData.isNullOrEmpty() && JsonHelper.isJsonValid(streamData)) {
			wrapper = ApiResponseWrapper(JSONObject(streamData), object : ApiResponseParser<Any> {
				override fun fromJsonObject(jsonObject: JSONObject): Any {
					return CarModel(jsonObject)
				}
				override fun fromJsonArray(jsonArray: JSONArray): Any {
					return CarModel.fromJsonArray(jsonArray)
				}
			})
		}
		wrapper.httpCode = response.code
		return wrapper
	}

    /**
    * Used for api/v1/cars/{friendlyId}/friendlyidto/{newFriendlyId}/version/{entityVersion}
    * Method type: PUT
	* @param friendlyId String
	* @param newFriendlyId String
	* @param entityVersion String
	* @param includeNull Boolean
    */
	@Throws(IOException::class, JSONException::class)
	fun updateFriendlyId(token: String, friendlyId: String, newFriendlyId: String, entityVersion: String, includeNull: Boolean?): ApiResponseWrapper {
		var wrapper = ApiResponseWrapper()
		var query = ""
		val parameterIncludeNull = includeNull?.toString() ?: ""
		query = "$query?includeNull=$parameterIncludeNull"

		// The replacements run in sequence, so any placeholder text contained in an earlier
		// inserted value would be replaced by a later step.
		var path = OPERATION_UPDATE_FRIENDLY_ID
		path = path.replace("{friendlyId}", friendlyId)
		path = path.replace("{newFriendlyId}", newFriendlyId)
		path = path.replace("{entityVersion}", entityVersion)

		val url = apiBaseUrl + path + query
		val headers = ArrayList<NameValuePair>()
		headers.add(NameValuePair("Authorization", "Bearer $token"))

		// All inputs travel in the path, so the PUT is sent with an empty body.
		val body = ""

		val response = httpHelper.put(url, body, *headers.toTypedArray())
		val streamData = StreamHelper.inputStreamToString(response.stream, Charsets.UTF_8)
		if (!streamData.isNullOrEmpty() && JsonHelper.isJsonValid(streamData)) {
			wrapper = ApiResponseWrapper(JSONObject(streamData), object : ApiResponseParser<Any> {
				override fun fromJsonObject(jsonObject: JSONObject): Any {
					return CarModel(jsonObject)
				}
				override fun fromJsonArray(jsonArray: JSONArray): Any {
					return CarModel.fromJsonArray(jsonArray)
				}
			})
		}
		wrapper.httpCode = response.code
		return wrapper
	}

    /**
    * Used for api/v1/cars/{friendlyId}/activestatusto/{newStatus}/version/{entityVersion}
    * Method type: PUT
	* @param friendlyId String
	* @param newStatus ActiveStatus
	* @param entityVersion String
	* @param includeNull Boolean
    */
	@Throws(IOException::class, JSONException::class)
	fun updateActiveStatus(token: String, friendlyId: String, newStatus: ActiveStatus, entityVersion: String, includeNull: Boolean?): ApiResponseWrapper {
		var wrapper = ApiResponseWrapper()
		var query = ""
		val parameterIncludeNull = includeNull?.toString() ?: ""
		query = "$query?includeNull=$parameterIncludeNull"

		var path = OPERATION_UPDATE_ACTIVE_STATUS
		path = path.replace("{friendlyId}", friendlyId)
		// The enum constant's declared name is inserted unchanged, case included, so the server
		// must accept those exact names.
		path = path.replace("{newStatus}", newStatus.name)
		path = path.replace("{entityVersion}", entityVersion)

		val url = apiBaseUrl + path + query
		val headers = ArrayList<NameValuePair>()
		headers.add(NameValuePair("Authorization", "Bearer $token"))

		val body = ""

		val response = httpHelper.put(url, body, *headers.toTypedArray())
		val streamData = StreamHelper.inputStreamToString(response.stream, Charsets.UTF_8)
		if (!streamData.isNullOrEmpty() && JsonHelper.isJsonValid(streamData)) {
			wrapper = ApiResponseWrapper(JSONObject(streamData), object : ApiResponseParser<Any> {
				override fun fromJsonObject(jsonObject: JSONObject): Any {
					return CarModel(jsonObject)
				}
				override fun fromJsonArray(jsonArray: JSONArray): Any {
					return CarModel.fromJsonArray(jsonArray)
				}
			})
		}
		wrapper.httpCode = response.code
		return wrapper
	}

    /**
    * Used for api/v1/cars/{friendlyId}/version/{entityVersion}
    * Method type: DELETE
	* @param friendlyId String
	* @param entityVersion String
	* @param includeNull Boolean
    */
	@Throws(IOException::class, JSONException::class)
	fun delete(token: String, friendlyId: String, entityVersion: String, includeNull: Boolean?): ApiResponseWrapper {
		// Declared val and never replaced, because this method does not parse a response body.
		val wrapper = ApiResponseWrapper()
		var query = ""
		val parameterIncludeNull = includeNull?.toString() ?: ""
		query = "$query?includeNull=$parameterIncludeNull"

		var path = OPERATION_DELETE
		path = path.replace("{friendlyId}", friendlyId)
		path = path.replace("{entityVersion}", entityVersion)

		val url = apiBaseUrl + path + query
		val headers = ArrayList<NameValuePair>()
		headers.add(NameValuePair("Authorization", "Bearer $token"))

		// Only the status code is returned; the wrapper carries no parsed data, so callers judge
		// success from httpCode alone.
		val response = httpHelper.delete(url, *headers.toTypedArray())
		response.stream
		wrapper.httpCode = response.code
		return wrapper
	}

    /**
    * Used for api/v1/carbyplate/{licenseplate}
    * Method type: GET
	* @param licensePlate String
	* @param includeNull Boolean
    */
	@Throws(IOException::class, JSONException::class)
	fun getCarByPlate(token: String, licensePlate: String, includeNull: Boolean?): ApiResponseWrapper {
		var wrapper = ApiResponseWrapper()
		var query = ""
		val parameterIncludeNull = includeNull?.toString() ?: ""
		query = "$query?includeNull=$parameterIncludeNull"

		var path = OPERATION_GET_CAR_BY_PLATE
		// The template placeholder is all lowercase and String.replace is case-sensitive, so this
		// key must match the template exactly.
		path = path.replace("{licenseplate}", licensePlate)

		val url = apiBaseUrl + path + query
		val headers = ArrayList<NameValuePair>()
		headers.add(NameValuePair("Authorization", "Bearer $token"))

		val response = httpHelper.get(url, *headers.toTypedArray())
		val streamData = StreamHelper.inputStreamToString(response.stream, Charsets.UTF_8)
		if (!streamData.isNullOrEmpty() && JsonHelper.isJsonValid(streamData)) {
			wrapper = ApiResponseWrapper(JSONObject(streamData), object : ApiResponseParser<Any> {
				override fun fromJsonObject(jsonObject: JSONObject): Any {
					return CarModel(jsonObject)
				}
				override fun fromJsonArray(jsonArray: JSONArray): Any {
					return CarModel.fromJsonArray(jsonArray)
				}
			})
		}
		wrapper.httpCode = response.code
		return wrapper
	}

    /**
    * Used for api/v1/ownercar
    * Method type: GET
	* @param includeNull Boolean
    */
	@Throws(IOException::class, JSONException::class)
	fun getOwnerCar(token: String, includeNull: Boolean?): ApiResponseWrapper {
		var wrapper = ApiResponseWrapper()
		var query = ""
		val parameterIncludeNull = includeNull?.toString() ?: ""
		// The only input besides the token is includeNull; the path has no placeholders.
		query = "$query?includeNull=$parameterIncludeNull"

		var path = OPERATION_GET_OWNER_CAR
		

		val url = apiBaseUrl + path + query
		val headers = ArrayList<NameValuePair>()
		headers.add(NameValuePair("Authorization", "Bearer $token"))

		val response = httpHelper.get(url, *headers.toTypedArray())
		val streamData = StreamHelper.inputStreamToString(response.stream, Charsets.UTF_8)
		if (!streamData.isNullOrEmpty() && JsonHelper.isJsonValid(streamData)) {
			wrapper = ApiResponseWrapper(JSONObject(streamData), object : ApiResponseParser<Any> {
				override fun fromJsonObject(jsonObject: JSONObject): Any {
					return CarModel(jsonObject)
				}
				override fun fromJsonArray(jsonArray: JSONArray): Any {
					return CarModel.fromJsonArray(jsonArray)
				}
			})
		}
		wrapper.httpCode = response.code
		return wrapper
	}


	/**
	 * Path templates are relative to API_BASE_URL, and each method fills their curly-brace
	 * placeholders with String.replace.
	 */
	companion object {
		/**
		 * Read only through the apiBaseUrl getter, which is how every request gets its base.
		 */
		protected const val API_BASE_URL = "https://api.example/"

		const val OPERATION_GET_BY_FRIENDLY_IDS = "api/v1/cars/{friendlyId}"
		/**
		 * OPERATION_GET_ALL, OPERATION_CREATE and OPERATION_UPDATE_ALL share one path and are told
		 * apart only by the HTTP method each caller uses.
		 */
		const val OPERATION_GET_ALL = "api/v1/cars"
		const val OPERATION_CREATE = "api/v1/cars"
		const val OPERATION_CREATE_ALL = "api/v1/cars/all"
		/**
		 * Same path as OPERATION_GET_BY_FRIENDLY_IDS; update sends PUT where getByFriendlyIds
		 * sends GET.
		 */
		const val OPERATION_UPDATE = "api/v1/cars/{friendlyId}"
		const val OPERATION_UPDATE_ALL = "api/v1/cars"
		const val OPERATION_UPDATE_FRIENDLY_ID = "api/v1/cars/{friendlyId}/friendlyidto/{newFriendlyId}/version/{entityVersion}"
		const val OPERATION_UPDATE_ACTIVE_STATUS = "api/v1/cars/{friendlyId}/activestatusto/{newStatus}/version/{entityVersion}"
		/**
		 * Delete, friendly-id change and status change all put entityVersion in the path, so
		 * callers must pass the version along with the friendlyId.
		 */
		const val OPERATION_DELETE = "api/v1/cars/{friendlyId}/version/{entityVersion}"
		const val OPERATION_GET_CAR_BY_PLATE = "api/v1/carbyplate/{licenseplate}"
		const val OPERATION_GET_OWNER_CAR = "api/v1/ownercar"
	}
}
