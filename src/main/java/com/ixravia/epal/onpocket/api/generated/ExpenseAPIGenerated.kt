package com.ixravia.epal.onpocket.api.generated

import com.ixravia.appbase.api.ApiResponseParser
import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.base.ApiBase
import com.ixravia.appbase.entity.NameValuePair
import com.ixravia.appbase.enumeration.ActiveStatus
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.appbase.helper.StreamHelper
import com.ixravia.epal.onpocket.api.enumeration.ExpenseStateServiceEnum
import com.ixravia.epal.onpocket.api.model.ExpenseModel

import java.io.IOException

import kotlin.text.Charsets

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Auto-generated api for expense
 */

abstract class ExpenseAPIGenerated : ApiBase() {
    /**
     * Retrieves the details of an existing expense. You need only supply the unique expense 'FriendlyId'
     * @param token  Bearer token obtained from the authentication API
     * @param friendlyId El FriendlyId del gasto
     * @param includeNull  Include Null Properties in Response
     */
    @Throws(IOException::class, JSONException::class)
    open fun getByFriendlyIds(token: String, friendlyId: String, includeNull: Boolean?): ApiResponseWrapper {
        // This empty wrapper is what the caller receives when the response body cannot be parsed.
        var apiResponse = ApiResponseWrapper()

        // The includeNull key is always present in the query. A null value sends it with an empty
        // value ("?includeNull="), while true gives "?includeNull=true".
        val urlParams: String = ("?" + "includeNull=") + (includeNull?.toString() ?: "")

        // The base URL returned by apiBaseUrl ends with "/", so the paths here start without a
        // leading slash. Adding one would produce a double slash.
        val url:String = (
         apiBaseUrl +
         ("api/v1/expenses/{friendlyId}".replace("{friendlyId}", friendlyId)) + urlParams);

        // Authorization is the only header added here. A token "abc" becomes "Bearer abc".
        val httpHeaders = mutableListOf<NameValuePair>()
        // Nombre: Authorization, Valor: Bearer {TOKEN}
        httpHeaders.add(NameValuePair("Authorization", "Bearer " + token))


        val response		= httpHelper.get(url, * httpHeaders.toTypedArray())
        // The body is always decoded as UTF-8, whatever charset the response headers declare.
        val jsonText		= StreamHelper.inputStreamToString(response.getStream(), Charsets.UTF_8)
        
        // An empty or non-JSON body skips parsing and leaves the default wrapper from above in
        // place. Error responses with plain-text bodies therefore come back unparsed but still
        // carry their code.
        if(!jsonText.isNullOrEmpty() && JsonHelper.isJsonValid(jsonText))
        {
        	// org.json's JSONObject constructor needs a top-level object and throws JSONException
        	// for anything else. This method declares that exception and lets it propagate to the
        	// caller.
        	apiResponse = ApiResponseWrapper(JSONObject(jsonText),
			    object: ApiResponseParser<Any> {
				    // Both shapes map to ExpenseModel, so the wrapper can return either a single
				    // model or a list from the same parser.
				    @Throws(JSONException::class)
				    override fun fromJsonObject(jsonObject: JSONObject): Any 
					{
						return ExpenseModel(jsonObject)
				    }
				    @Throws(JSONException::class)
				    override fun fromJsonArray(jsonArray: JSONArray): Any {
						return ExpenseModel.fromJsonArray(jsonArray)
				    }
			    }
		    )
        }

        // The HTTP code is set on every path, including when the body was empty or not valid JSON.
        // Callers must read the code, because an empty wrapper alone does not tell success from
        // failure.
        apiResponse.setHttpCode(response.getCode())

        return apiResponse
    }

    /**
     * Retrieves the details of all expenses.
     * @param token  Bearer token obtained from the authentication API
     * @param pageSize Número máximo de registros a devolver
     * @param pageNumber Si se define el pageSize, se especifica el número de página
     * @param includeNull  Include Null Properties in Response
     */
    @Throws(IOException::class, JSONException::class)
    open fun getAll(token: String, pageSize: Int?, pageNumber: Int?, includeNull: Boolean?): ApiResponseWrapper {
        var apiResponse = ApiResponseWrapper()

        // All three keys are always sent, even when their values are null; a null value leaves
        // nothing after "=". For example, pageSize 20, pageNumber 2 and includeNull null give
        // "?pageSize=20&pageNumber=2&includeNull=".
        val urlParams: String = (((("?" + "pageSize=") + (pageSize?.toString() ?: "")) + "&pageNumber=") + (pageNumber?.toString() ?: "") + "&includeNull=") + (includeNull?.toString() ?: "")

        val url:String = (
         apiBaseUrl +
         "api/v1/expenses" + urlParams);

        val httpHeaders = mutableListOf<NameValuePair>()
        // Nombre: Authorization, Valor: Bearer {TOKEN}
        httpHeaders.add(NameValuePair("Authorization", "Bearer " + token))


        val response		= httpHelper.get(url, * httpHeaders.toTypedArray())
        // The body is always decoded as UTF-8, whatever charset the response headers declare.
        val jsonText		= StreamHelper.inputStreamToString(response.getStream(), Charsets.UTF_8)
        
        if(!jsonText.isNullOrEmpty() && JsonHelper.isJsonValid(jsonText))
        {
        	apiResponse = ApiResponseWrapper(JSONObject(jsonText),
			    object: ApiResponseParser<Any> {
				    @Throws(JSONException::class)
				    override fun fromJsonObject(jsonObject: JSONObject): Any 
					{
						return ExpenseModel(jsonObject)
				    }
				    @Throws(JSONException::class)
				    override fun fromJsonArray(jsonArray: JSONArray): Any {
						return ExpenseModel.fromJsonArray(jsonArray)
				    }
			    }
		    )
        }

        apiResponse.setHttpCode(response.getCode())

        return apiResponse
    }

    /**
     * Creates an expense with the given information.
     * @param token  Bearer token obtained from the authentication API
     * @param expense El objeto JSON con la información del gasto
     * @param includeNull  Include Null Properties in Response
     */
    @Throws(IOException::class, JSONException::class)
    open fun create(token: String, expense: ExpenseModel, includeNull: Boolean?): ApiResponseWrapper {
        var apiResponse = ApiResponseWrapper()

        val urlParams: String = ("?" + "includeNull=") + (includeNull?.toString() ?: "")

        val url:String = (
         apiBaseUrl +
         "api/v1/expenses" + urlParams);

        // A single model is serialized as one JSON object and sent as the POST body.
        val body: String = expense.toJson().toString()

        val httpHeaders = mutableListOf<NameValuePair>()
        // Nombre: Authorization, Valor: Bearer {TOKEN}
        httpHeaders.add(NameValuePair("Authorization", "Bearer " + token))


        val response		= httpHelper.post(url, body, * httpHeaders.toTypedArray())
        val jsonText		= StreamHelper.inputStreamToString(response.getStream(), Charsets.UTF_8)
        
        if(!jsonText.isNullOrEmpty() && JsonHelper.isJsonValid(jsonText))
        {
        	apiResponse = ApiResponseWrapper(JSONObject(jsonText),
			    object: ApiResponseParser<Any> {
				    @Throws(JSONException::class)
				    override fun fromJsonObject(jsonObject: JSONObject): Any 
					{
						return ExpenseModel(jsonObject)
				    }
				    @Throws(JSONException::class)
				    override fun fromJsonArray(jsonArray: JSONArray): Any {
						return ExpenseModel.fromJsonArray(jsonArray)
				    }
			    }
		    )
        }

        apiResponse.setHttpCode(response.getCode())

        return apiResponse
    }

    /**
     * Creates expenses with the given information.
     * @param token  Bearer token obtained from the authentication API
     * @param expenses List&lt;ExpenseModel&gt;Lista con los objetos JSON con la información de los gastos
     * @param includeNull  Include Null Properties in Response
     */
    @Throws(IOException::class, JSONException::class)
    open fun createAll(token: String, expenses: List<ExpenseModel>, includeNull: Boolean?): ApiResponseWrapper {
        var apiResponse = ApiResponseWrapper()

        val urlParams: String = ("?" + "includeNull=") + (includeNull?.toString() ?: "")

        // Bulk create uses the "/all" suffix, while bulk update in updateAll posts the array to
        // the bare collection path.
        val url:String = (
         apiBaseUrl +
         "api/v1/expenses/all" + urlParams);

        // The whole list is sent as one JSON array in a single request, not as one request per
        // item.
        val body: String = ExpenseModel.toJsonArray(expenses).toString()

        val httpHeaders = mutableListOf<NameValuePair>()
        // Nombre: Authorization, Valor: Bearer {TOKEN}
        httpHeaders.add(NameValuePair("Authorization", "Bearer " + token))


        val response		= httpHelper.post(url, body, * httpHeaders.toTypedArray())
        val jsonText		= StreamHelper.inputStreamToString(response.getStream(), Charsets.UTF_8)
        
        if(!jsonText.isNullOrEmpty() && JsonHelper.isJsonValid(jsonText))
        {
        	apiResponse = ApiResponseWrapper(JSONObject(jsonText),
			    object: ApiResponseParser<Any> {
				    @Throws(JSONException::class)
				    override fun fromJsonObject(jsonObject: JSONObject): Any 
					{
						return ExpenseModel(jsonObject)
				    }
				    @Throws(JSONException::class)
				    override fun fromJsonArray(jsonArray: JSONArray): Any {
						return ExpenseModel.fromJsonArray(jsonArray)
				    }
			    }
		    )
        }

        apiResponse.setHttpCode(response.getCode())

        return apiResponse
    }

    /**
     * Updates the specified expense by setting the values of the parameters passed.
     * @param token  Bearer token obtained from the authentication API
     * @param friendlyId El FriendlyId del gasto a actualizar
     * @param expense El objeto JSON con la información del gasto a actualizar
     * @param includeNull  Include Null Properties in Response
     */
    @Throws(IOException::class, JSONException::class)
    open fun update(token: String, friendlyId: String, expense: ExpenseModel, includeNull: Boolean?): ApiResponseWrapper {
        var apiResponse = ApiResponseWrapper()

        val urlParams: String = ("?" + "includeNull=") + (includeNull?.toString() ?: "")

        val url:String = (
         apiBaseUrl +
         ("api/v1/expenses/{friendlyId}".replace("{friendlyId}", friendlyId)) + urlParams);

        // The full model is sent with PUT to the item path, so the body is the complete object
        // rather than a partial patch.
        val body: String = expense.toJson().toString()

        val httpHeaders = mutableListOf<NameValuePair>()
        // Nombre: Authorization, Valor: Bearer {TOKEN}
        httpHeaders.add(NameValuePair("Authorization", "Bearer " + token))


        // PUT to the item path updates the one expense named by friendlyId; the bulk variant,
        // updateAll, sends to the collection path instead.
        val response		= httpHelper.put(url, body, * httpHeaders.toTypedArray())
        val jsonText		= StreamHelper.inputStreamToString(response.getStream(), Charsets.UTF_8)
        
        if(!jsonText.isNullOrEmpty() && JsonHelper.isJsonValid(jsonText))
        {
        	apiResponse = ApiResponseWrapper(JSONObject(jsonText),
			    object: ApiResponseParser<Any> {
				    @Throws(JSONException::class)
				    override fun fromJsonObject(jsonObject: JSONObject): Any 
					{
						return ExpenseModel(jsonObject)
				    }
				    @Throws(JSONException::class)
				    override fun fromJsonArray(jsonArray: JSONArray): Any {
						return ExpenseModel.fromJsonArray(jsonArray)
				    }
			    }
		    )
        }

        apiResponse.setHttpCode(response.getCode())

        return apiResponse
    }

    /**
     * Updates the specified expenses by setting the values of the parameters passed.
     * @param token  Bearer token obtained from the authentication API
     * @param expenses List&lt;ExpenseModel&gt;Lista con los objetos JSON con la información de los gastos a actualizar
     * @param includeNull  Include Null Properties in Response
     */
    @Throws(IOException::class, JSONException::class)
    open fun updateAll(token: String, expenses: List<ExpenseModel>, includeNull: Boolean?): ApiResponseWrapper {
        var apiResponse = ApiResponseWrapper()

        val urlParams: String = ("?" + "includeNull=") + (includeNull?.toString() ?: "")

        // This is the same path that getAll and create use. Only the PUT verb below tells the
        // server this is a bulk update.
        val url:String = (
         apiBaseUrl +
         "api/v1/expenses" + urlParams);

        val body: String = ExpenseModel.toJsonArray(expenses).toString()

        val httpHeaders = mutableListOf<NameValuePair>()
        // Nombre: Authorization, Valor: Bearer {TOKEN}
        httpHeaders.add(NameValuePair("Authorization", "Bearer " + token))


        val response		= httpHelper.put(url, body, * httpHeaders.toTypedArray())
        val jsonText		= StreamHelper.inputStreamToString(response.getStream(), Charsets.UTF_8)
        
        if(!jsonText.isNullOrEmpty() && JsonHelper.isJsonValid(jsonText))
        {
        	apiResponse = ApiResponseWrapper(JSONObject(jsonText),
			    object: ApiResponseParser<Any> {
				    @Throws(JSONException::class)
				    override fun fromJsonObject(jsonObject: JSONObject): Any 
					{
						return ExpenseModel(jsonObject)
				    }
				    @Throws(JSONException::class)
				    override fun fromJsonArray(jsonArray: JSONArray): Any {
						return ExpenseModel.fromJsonArray(jsonArray)
				    }
			    }
		    )
        }

        apiResponse.setHttpCode(response.getCode())

        return apiResponse
    }

    /**
     * Updates the specified expense friendly id.
     * @param token  Bearer token obtained from the authentication API
     * @param friendlyId El FriendlyId del gasto a actualizar
     * @param newFriendlyId El nuevo FriendlyId del gasto
     * @param entityVersion La versión del gasto a actualizar
     * @param includeNull  Include Null Properties in Response
     */
    @Throws(IOException::class, JSONException::class)
    open fun updateFriendlyId(token: String, friendlyId: String, newFriendlyId: String, entityVersion: String, includeNull: Boolean?): ApiResponseWrapper {
        var apiResponse = ApiResponseWrapper()

        val urlParams: String = ("?" + "includeNull=") + (includeNull?.toString() ?: "")

        // Each placeholder is replaced by name, so the order of the replace calls does not matter.
        // A value that itself contains a later placeholder's text would, however, be replaced
        // again.
        val url:String = (
         apiBaseUrl +
         ("api/v1/expenses/{friendlyId}/friendlyidto/{newFriendlyId}/version/{entityVersion}".replace("{friendlyId}", friendlyId)
			.replace("{newFriendlyId}", newFriendlyId)
			.replace("{entityVersion}", entityVersion)) + urlParams);

        // The request carries no payload; the new friendly id and the version travel only in the
        // path.
        val body: String = ""

        val httpHeaders = mutableListOf<NameValuePair>()
        // Nombre: Authorization, Valor: Bearer {TOKEN}
        httpHeaders.add(NameValuePair("Authorization", "Bearer " + token))


        val response		= httpHelper.put(url, body, * httpHeaders.toTypedArray())
        val jsonText		= StreamHelper.inputStreamToString(response.getStream(), Charsets.UTF_8)
        
        if(!jsonText.isNullOrEmpty() && JsonHelper.isJsonValid(jsonText))
        {
        	apiResponse = ApiResponseWrapper(JSONObject(jsonText),
			    object: ApiResponseParser<Any> {
				    @Throws(JSONException::class)
				    override fun fromJsonObject(jsonObject: JSONObject): Any 
					{
						return ExpenseModel(jsonObject)
				    }
				    @Throws(JSONException::class)
				    override fun fromJsonArray(jsonArray: JSONArray): Any {
						return ExpenseModel.fromJsonArray(jsonArray)
				    }
			    }
		    )
        }

        apiResponse.setHttpCode(response.getCode())

        return apiResponse
    }

    /**
     * Updates the specified expense active status.
     * @param token  Bearer token obtained from the authentication API
     * @param friendlyId El FriendlyId del gasto a actualizar
     * @param newStatus El nuevo estado del gasto
     * @param entityVersion La versión del gasto a actualizar
     * @param includeNull  Include Null Properties in Response
     */
    @Throws(IOException::class, JSONException::class)
    open fun updateActiveStatus(token: String, friendlyId: String, newStatus: ActiveStatus, entityVersion: String, includeNull: Boolean?): ApiResponseWrapper {
        var apiResponse = ApiResponseWrapper()

        val urlParams: String = ("?" + "includeNull=") + (includeNull?.toString() ?: "")

        val url:String = (
         apiBaseUrl +
         ("api/v1/expenses/{friendlyId}/activestatusto/{newStatus}/version/{entityVersion}".replace("{friendlyId}", friendlyId)
			.replace("{newStatus}", newStatus.name)
			.replace("{entityVersion}", entityVersion)) + urlParams);

        // The request carries no payload; the new status and the version travel only in the path.
        val body: String = ""

        val httpHeaders = mutableListOf<NameValuePair>()
        // Nombre: Authorization, Valor: Bearer {TOKEN}
        httpHeaders.add(NameValuePair("Authorization", "Bearer " + token))


        val response		= httpHelper.put(url, body, * httpHeaders.toTypedArray())
        val jsonText		= StreamHelper.inputStreamToString(response.getStream(), Charsets.UTF_8)
        
        if(!jsonText.isNullOrEmpty() && JsonHelper.isJsonValid(jsonText))
        {
        	apiResponse = ApiResponseWrapper(JSONObject(jsonText),
			    object: ApiResponseParser<Any> {
				    @Throws(JSONException::class)
				    override fun fromJsonObject(jsonObject: JSONObject): Any 
					{
						return ExpenseModel(jsonObject)
				    }
				    @Throws(JSONException::class)
				    override fun fromJsonArray(jsonArray: JSONArray): Any {
						return ExpenseModel.fromJsonArray(jsonArray)
				    }
			    }
		    )
        }

        apiResponse.setHttpCode(response.getCode())

        return apiResponse
    }

    /**
     * Deletes the specified expense
     * @param token  Bearer token obtained from the authentication API
     * @param friendlyId El FriendlyId del gasto a eliminar
     * @param entityVersion La versión del gasto a eliminar
     * @param includeNull  Include Null Properties in Response
     */
    @Throws(IOException::class, JSONException::class)
    open fun delete(token: String, friendlyId: String, entityVersion: String, includeNull: Boolean?): ApiResponseWrapper {
        var apiResponse = ApiResponseWrapper()

        val urlParams: String = ("?" + "includeNull=") + (includeNull?.toString() ?: "")

        // The entity version is part of the path, so the caller must pass the version it last
        // read.
        val url:String = (
         apiBaseUrl +
         ("api/v1/expenses/{friendlyId}/version/{entityVersion}".replace("{friendlyId}", friendlyId)
			.replace("{entityVersion}", entityVersion)) + urlParams);

        val httpHeaders = mutableListOf<NameValuePair>()
        // Nombre: Authorization, Valor: Bearer {TOKEN}
        httpHeaders.add(NameValuePair("Authorization", "Bearer " + token))


        // A delete never parses a body, so the returned wrapper carries only the HTTP code.
        val response		= httpHelper.delete(url, * httpHeaders.toTypedArray())

        // The response body is not read
        response.getStream()

        apiResponse.setHttpCode(response.getCode())

        return apiResponse
    }

    /**
     * Retrieves the information of all expenses for a given user
     * <br /> It is possible to filter the expenses by state
     * @param token  Bearer token obtained from the authentication API
     * @param usernameEncoded El Username del usuario del cual se quieren buscar los gastos
     * @param state  El estado de los gastos que se desean buscar
     * @param includeNull  Include Null Properties in Response
     */
    @Throws(IOException::class, JSONException::class)
    open fun getExpensesByUsername(token: String, usernameEncoded: String, state: ExpenseStateServiceEnum?, includeNull: Boolean?): ApiResponseWrapper {
        var apiResponse = ApiResponseWrapper()

        // When state is given, it goes first as "state=" plus the enum constant name, and
        // includeNull always follows after "&". For example, a constant named OPEN with
        // includeNull true gives "?state=OPEN&includeNull=true". A null includeNull leaves the
        // value after "=" empty.
        val urlParams: String = ((state?.let { "?state=" + it.name } ?: "?") + "&includeNull=") + (includeNull?.toString() ?: "")

        val url:String = (
         apiBaseUrl +
         ("api/v1/expensesbyusername/{usernameencoded}".replace("{usernameencoded}", usernameEncoded)) + urlParams);

        val httpHeaders = mutableListOf<NameValuePair>()
        // Nombre: Authorization, Valor: Bearer {TOKEN}
        httpHeaders.add(NameValuePair("Authorization", "Bearer " + token))


        val response		= httpHelper.get(url, * httpHeaders.toTypedArray())
        val jsonText		= StreamHelper.inputStreamToString(response.getStream(), Charsets.UTF_8)
        
        if(!jsonText.isNullOrEmpty() && JsonHelper.isJsonValid(jsonText))
        {
        	apiResponse = ApiResponseWrapper(JSONObject(jsonText),
			    object: ApiResponseParser<Any> {
				    @Throws(JSONException::class)
				    override fun fromJsonObject(jsonObject: JSONObject): Any 
					{
						return ExpenseModel(jsonObject)
				    }
				    @Throws(JSONException::class)
				    override fun fromJsonArray(jsonArray: JSONArray): Any {
						return ExpenseModel.fromJsonArray(jsonArray)
				    }
			    }
		    )
        }

        apiResponse.setHttpCode(response.getCode())

        return apiResponse
    }

    /**
     * Retrieves the information of all expenses for the current user
     * @param token  Bearer token obtained from the authentication API
     * @param includeNull  Include Null Properties in Response
     */
    @Throws(IOException::class, JSONException::class)
    open fun getMyExpenses(token: String, includeNull: Boolean?): ApiResponseWrapper {
        var apiResponse = ApiResponseWrapper()

        val urlParams: String = ("?" + "includeNull=") + (includeNull?.toString() ?: "")

        val url:String = (
         apiBaseUrl +
         "api/v1/myexpenses" + urlParams);

        val httpHeaders = mutableListOf<NameValuePair>()
        // Nombre: Authorization, Valor: Bearer {TOKEN}
        httpHeaders.add(NameValuePair("Authorization", "Bearer " + token))


        val response		= httpHelper.get(url, * httpHeaders.toTypedArray())
        val jsonText		= StreamHelper.inputStreamToString(response.getStream(), Charsets.UTF_8)
        
        if(!jsonText.isNullOrEmpty() && JsonHelper.isJsonValid(jsonText))
        {
        	apiResponse = ApiResponseWrapper(JSONObject(jsonText),
			    object: ApiResponseParser<Any> {
				    @Throws(JSONException::class)
				    override fun fromJsonObject(jsonObject: JSONObject): Any 
					{
						return ExpenseModel(jsonObject)
				    }
				    @Throws(JSONException::class)
				    override fun fromJsonArray(jsonArray: JSONArray): Any {
						return ExpenseModel.fromJsonArray(jsonArray)
				    }
			    }
		    )
        }

        apiResponse.setHttpCode(response.getCode())

        return apiResponse
    }

    /**
     * Retrieves the expenses of the current user's team.
     * @param token  Bearer token obtained from the authentication API
     * @param includeNull  Include Null Properties in Response
     */
    @Throws(IOException::class, JSONException::class)
    open fun getMyTeamExpenses(token: String, includeNull: Boolean?): ApiResponseWrapper {
        var apiResponse = ApiResponseWrapper()

        val urlParams: String = ("?" + "includeNull=") + (includeNull?.toString() ?: "")

        val url:String = (
         apiBaseUrl +
         "api/v1/myteamexpenses" + urlParams);

        val httpHeaders = mutableListOf<NameValuePair>()
        // Nombre: Authorization, Valor: Bearer {TOKEN}
        httpHeaders.add(NameValuePair("Authorization", "Bearer " + token))


        val response		= httpHelper.get(url, * httpHeaders.toTypedArray())
        val jsonText		= StreamHelper.inputStreamToString(response.getStream(), Charsets.UTF_8)
        
        if(!jsonText.isNullOrEmpty() && JsonHelper.isJsonValid(jsonText))
        {
        	apiResponse = ApiResponseWrapper(JSONObject(jsonText),
			    object: ApiResponseParser<Any> {
				    @Throws(JSONException::class)
				    override fun fromJsonObject(jsonObject: JSONObject): Any 
					{
						return ExpenseModel(jsonObject)
				    }
				    @Throws(JSONException::class)
				    override fun fromJsonArray(jsonArray: JSONArray): Any {
						return ExpenseModel.fromJsonArray(jsonArray)
				    }
			    }
		    )
        }

        apiResponse.setHttpCode(response.getCode())

        return apiResponse
    }

    /**
     * Returns an empty response; no request is sent.
     * @param token  Bearer token obtained from the authentication API
     * @param includeNull  Include Null Properties in Response
     */
    @Throws(IOException::class, JSONException::class)
    open fun validateExpenses(token: String, expenseFriendlyIds: List<String>, assignmentType: String, updatedKms: String, assignTo: String?, includeNull: Boolean?): ApiResponseWrapper {
        return ApiResponseWrapper()
    }

    /**
     * Returns an empty response; no request is sent.
     * @param token  Bearer token obtained from the authentication API
     * @param includeNull  Include Null Properties in Response
     */
    @Throws(IOException::class, JSONException::class)
    open fun validateNotMeExpenses(token: String, expenseFriendlyIds: List<String>, assignmentType: String, updatedKms: String, assignTo: String?, includeNull: Boolean?): ApiResponseWrapper {
        return ApiResponseWrapper()
    }

    /**
     * Load Expense information
     * @param token  Bearer token obtained from the authentication API
     * @param includeNull  Include Null Properties in Response
     */
    @Throws(IOException::class, JSONException::class)
    open fun loadExpenses(token: String, expense: ExpenseModel, includeNull: Boolean?): ApiResponseWrapper {
        var apiResponse = ApiResponseWrapper()

        val urlParams: String = ("?" + "includeNull=") + (includeNull?.toString() ?: "")

        val url:String = (
         apiBaseUrl +
         "api/v1/loadexpenses" + urlParams);

        // The model is posted as a single JSON object to the loadexpenses path, not to the
        // expenses collection.
        val body: String = expense.toJson().toString()

        val httpHeaders = mutableListOf<NameValuePair>()
        // Nombre: Authorization, Valor: Bearer {TOKEN}
        httpHeaders.add(NameValuePair("Authorization", "Bearer " + token))


        val response		= httpHelper.post(url, body, * httpHeaders.toTypedArray())
        val jsonText		= StreamHelper.inputStreamToString(response.getStream(), Charsets.UTF_8)
        
        if(!jsonText.isNullOrEmpty() && JsonHelper.isJsonValid(jsonText))
        {
        	apiResponse = ApiResponseWrapper(JSONObject(jsonText),
			    object: ApiResponseParser<Any> {
				    @Throws(JSONException::class)
				    override fun fromJsonObject(jsonObject: JSONObject): Any 
					{
						return ExpenseModel(jsonObject)
				    }
				    @Throws(JSONException::class)
				    override fun fromJsonArray(jsonArray: JSONArray): Any {
						return ExpenseModel.fromJsonArray(jsonArray)
				    }
			    }
		    )
        }

        apiResponse.setHttpCode(response.getCode())

        return apiResponse
    }

    /**
     * Every method below builds its path inline from a literal string and never reads these
     * OPERATION_* constants, so editing a constant here does not change any request. A path change
     * has to be made in both places to keep them in step.
     */
    companion object {
        /**
         * This constant is read only by the apiBaseUrl getter, which makes it the one source of
         * the base address for every call.
         */
        protected const val API_BASE_URL: String = "https://epalgesfrotaapi.azurewebsites.net/"
        const val OPERATION_GET_BY_FRIENDLY_IDS: String = "api/v1/expenses/{friendlyId}"
        const val OPERATION_GET_ALL: String = "api/v1/expenses"
        const val OPERATION_CREATE: String = "api/v1/expenses"
        const val OPERATION_CREATE_ALL: String = "api/v1/expenses/all"
        const val OPERATION_UPDATE: String = "api/v1/expenses/{friendlyId}"
        const val OPERATION_UPDATE_ALL: String = "api/v1/expenses"
        const val OPERATION_UPDATE_FRIENDLY_ID: String = "api/v1/expenses/{friendlyId}/friendlyidto/{newFriendlyId}/version/{entityVersion}"
        const val OPERATION_UPDATE_ACTIVE_STATUS: String = "api/v1/expenses/{friendlyId}/activestatusto/{newStatus}/version/{entityVersion}"
        const val OPERATION_DELETE: String = "api/v1/expenses/{friendlyId}/version/{entityVersion}"
        const val OPERATION_GET_EXPENSES_BY_USERNAME: String = "api/v1/expensesbyusername/{usernameencoded}"
        const val OPERATION_GET_MY_EXPENSES: String = "api/v1/myexpenses"
        const val OPERATION_GET_MY_TEAM_EXPENSES: String = "api/v1/myteamexpenses"
        const val OPERATION_VALIDATE_EXPENSES: String = "api/v1/validateExpenses"
        const val OPERATION_VALIDATE_NOT_ME_EXPENSES: String = "api/v1/validatenotmeexpenses"
        const val OPERATION_LOAD_EXPENSES: String = "api/v1/loadexpenses"
    }

    // The base url is fixed; assigned values are ignored
    override var apiBaseUrl: String
        get() {
	        // The getter always returns the constant, so every request goes to the same host
	        // regardless of any assignment.
	        return API_BASE_URL
        }
        set(value) {
        }
}
