/*
 * Handles the expense actions by calling the expenses API, then reports each outcome by sending an
 * event back for the action that asked. Most handlers check the token first and then start a
 * private request method at step 1. When the server answers 401 or 403, the request method asks
 * for a new token and calls itself with step + 1. A call that reaches step 4 ends with a null
 * result, so each action makes at most three attempts. Successful list loads are sorted and stored
 * in cacheRepository, and the single-expense handlers read only from that cache.
 */
package com.ixravia.epal.onpocket.business.manager

import com.ixravia.appbase.helper.Base64Helper
import com.ixravia.epal.onpocket.api.enumeration.AssignmentExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.business.action.CreateExpenseAction
import com.ixravia.epal.onpocket.business.action.GetEmployeeExpenseAction
import com.ixravia.epal.onpocket.business.action.GetEmployeeExpensesAction
import com.ixravia.epal.onpocket.business.action.GetExpenseAction
import com.ixravia.epal.onpocket.business.action.GetExpensesAction
import com.ixravia.epal.onpocket.business.action.GetTeamExpenseAction
import com.ixravia.epal.onpocket.business.action.GetTeamExpensesAction
import com.ixravia.epal.onpocket.business.action.ValidateExpensesAction
import com.ixravia.epal.onpocket.business.action.ValidateNotMineExpensesAction
import com.ixravia.epal.onpocket.business.manager.generated.ExpensesManagerGenerated
import org.json.JSONException
import java.io.IOException

/**
 * The private constructor means callers reach the manager only through the companion's instance.
 */
class ExpensesManager private constructor() : ExpensesManagerGenerated() {

    /**
     * Used before each network-backed request and again whenever the server rejects the token.
     */
    private val authManager = OnPocketAuthManager.instance

    companion object {
        const val TAG = "ExpensesManager"
        /**
         * Declared as var, so this reference can be reassigned from outside the class.
         */
        var instance = ExpensesManager()
    }

    override fun handleGetTeamExpensesAction(action: GetTeamExpensesAction) {
        authManager.validateToken()
        // Step 1 is the first of at most three attempts.
        getMyTeamExpenses(action, 1)
    }

    override fun handleGetTeamExpenseAction(action: GetTeamExpenseAction) {
        // No network call is made here, so the lookup only works after handleGetTeamExpensesAction
        // has filled the cache. The result is null when the cache is unset or no friendlyId
        // matches.
        val result = cacheRepository.teamExpenses?.firstOrNull { it.friendlyId == action.expenseFriendlyId }
        sendOnTeamExpenseEvent(action, result)
    }

    override fun handleGetExpenseAction(action: GetExpenseAction) {
        val result = cacheRepository.expenses?.firstOrNull { it.friendlyId == action.expenseFriendlyId }
        sendOnExpenseEvent(action, result)
    }

    override fun handleValidateExpensesAction(action: ValidateExpensesAction) {
        authManager.validateToken()
        // The !! throws a NullPointerException if any expense lacks a friendlyId. That exception
        // is not one of the two caught later.
        val expensesList = action.expensesList
            .map { it.friendlyId!! }
            .toMutableList()
        // The email is lowercased, encoded as UTF-8 and then web-safe Base64 encoded. A missing
        // email is sent as an empty string.
        val email = action.userEmail?.let {
            Base64Helper.encodeWebSafe(it.toLowerCase().toByteArray(Charsets.UTF_8), true)
        }.orEmpty()
        // Updated kilometres are sent only when exactly one expense is validated. For two or more
        // expenses the value is an empty string.
        val kms = if(action.expensesList.size == 1) {
            action.expensesList[0].consumptionKms.orEmpty()
        } else {
            ""
        }

        validateExpenses(action, expensesList, action.assignmentType, kms, email, 1)
    }

    override fun handleGetExpensesAction(action: GetExpensesAction) {
        authManager.validateToken()
        getMyExpenses(action, 1)
    }

    override fun handleCreateExpenseAction(action: CreateExpenseAction) {
        authManager.validateToken()
        createExpense(action, 1)
    }

    override fun handleGetEmployeeExpensesAction(action: GetEmployeeExpensesAction) {
        authManager.validateToken()
        // Unlike the email in the validate handlers, the username is encoded as given, without
        // lowercasing.
        getEmployeeExpenses(action, Base64Helper.encodeWebSafe(action.username.toByteArray(Charsets.UTF_8), true), 1)
    }

    override fun handleGetEmployeeExpenseAction(action: GetEmployeeExpenseAction) {
        // Reads the list that getEmployeeExpenses cached, which comes from the most recent
        // employee query.
        val result = cacheRepository.employeeExpenses?.firstOrNull { it.friendlyId == action.expenseFriendlyId }
        sendOnEmployeeExpenseEvent(action, result)
    }

    override fun handleValidateNotMineExpensesAction(action: ValidateNotMineExpensesAction) {
        authManager.validateToken()
        // Same preparation as handleValidateExpensesAction. Only the API call and the event sent
        // differ.
        val expensesList = action.expensesList
            .map { it.friendlyId!! }
            .toMutableList()
        val email = action.userEmail?.let {
            Base64Helper.encodeWebSafe(it.toLowerCase().toByteArray(Charsets.UTF_8), true)
        }.orEmpty()

        val kms = if(action.expensesList.size == 1) {
                action.expensesList[0].consumptionKms.orEmpty()
            } else {
                ""
            }

        validateNotMeExpenses(action, expensesList, action.assignmentType, kms, email, 1)
    }

    /**
     * Validate expenses
     */
    private fun validateExpenses(
        action: ValidateExpensesAction,
        expenseFriendlyIdModelList: MutableList<String>,
        assignmentType: String,
        updatedKms: String,
        emailBase64: String,
        step: Int
    ) {
        // Steps 1, 2 and 3 each make one request. After three auth failures the call arrives here
        // with step 4 and reports null.
        if (step > 3) {
            sendOnValidateExpensesEvent(action, null)
        } else {
            try {
                // A missing token is sent as an empty string, so the server rejects it and the
                // retry path then fetches a new one.
                val token = persistenceRepository.loadToken().orEmpty()

                val apiResult = expensesApiRepository.validateExpenses(token, expenseFriendlyIdModelList, assignmentType, updatedKms ,emailBase64, true)

                // Any status other than 401 or 403, errors included, goes straight to the event
                // with whatever data the result holds.
                when {
                    apiResult.httpCode == 401 || apiResult.httpCode == 403 -> {
                        authManager.collectTokenApi()
                        // The retry reuses the same prepared ids, kms and email, so only the token
                        // changes between attempts.
                        validateExpenses(action, expenseFriendlyIdModelList, assignmentType, updatedKms, emailBase64, step + 1)
                    }
                    else -> sendOnValidateExpensesEvent(action, apiResult.data as List<ExpenseModel>?)
                }
            } catch (e: IOException) {
                // Network and parse failures are not retried. They end the call with a null
                // result.
                logHelper.error(TAG, "Error validating expenses, IOException", e)
                sendOnValidateExpensesEvent(action, null)
            } catch (e: JSONException) {
                logHelper.error(TAG, "Error validating expenses, JSONException", e)
                sendOnValidateExpensesEvent(action, null)
            }
        }
    }

    /**
     * Validate not me expenses
     */
    private fun validateNotMeExpenses(
        action: ValidateNotMineExpensesAction,
        expenseFriendlyIdModelList: MutableList<String>,
        assignmentType: String,
        updatedKms: String,
        emailBase64: String,
        step: Int
    ) {
        // Same three-attempt limit as validateExpenses.
        if (step > 3) {
            sendOnValidateNotMineExpensesEvent(action, null)
        } else {
            try {
                val token = persistenceRepository.loadToken().orEmpty()

                // Differs from validateExpenses only in the repository method it calls and the
                // event it sends.
                val apiResult = expensesApiRepository.validateNotMeExpenses(token, expenseFriendlyIdModelList, assignmentType, updatedKms ,emailBase64, true)

                when {
                    apiResult.httpCode == 401 || apiResult.httpCode  == 403 -> {
                        authManager.collectTokenApi()
                        validateNotMeExpenses(action, expenseFriendlyIdModelList, assignmentType, updatedKms, emailBase64, step + 1)
                    }
                    else -> sendOnValidateNotMineExpensesEvent(action, apiResult.data as List<ExpenseModel>?)
                }
            } catch (e: IOException) {
                logHelper.error(TAG, "Error validating expenses, IOException", e)
                sendOnValidateNotMineExpensesEvent(action, null)
            } catch (e: JSONException) {
                logHelper.error(TAG, "Error validating expenses, JSONException", e)
                sendOnValidateNotMineExpensesEvent(action, null)
            }
        }
    }

    /**
     * Get my team expenses
     */
    private fun getMyTeamExpenses(action: GetTeamExpensesAction, step: Int) {
        if (step > 3) {
            sendOnTeamExpensesEvent(action, null)
        } else {
            try {
                val token = persistenceRepository.loadToken().orEmpty()

                val apiResult = expensesApiRepository.getMyTeamExpenses(token, true)
                // The cast runs before the status is checked, so data may be null or empty on
                // error responses.
                val data = apiResult.data as MutableList<ExpenseModel>?

                when {
                    // A 404 reports null and leaves the cached team list as it was.
                    apiResult.httpCode == 404 -> sendOnTeamExpensesEvent(action, null)
                    apiResult.httpCode == 401 || apiResult.httpCode == 403 -> {
                        authManager.collectTokenApi()
                        getMyTeamExpenses(action, step + 1)
                    }
                    // An empty list is reported as null rather than as an empty list, and it does
                    // not overwrite the cache.
                    data.isNullOrEmpty() -> sendOnTeamExpensesEvent(action, null)
                    else -> {
                        val expenses = defaultSortExpenses(data)
                        // This cached list is what handleGetTeamExpenseAction searches by
                        // friendlyId.
                        cacheRepository.teamExpenses = expenses
                        sendOnTeamExpensesEvent(action, expenses)
                    }
                }
            } catch (e: IOException) {
                // The cache is left untouched, so earlier results stay readable after a failed
                // reload.
                logHelper.error(TAG, "Error loading waterquality info from repo IOException", e)
                sendOnTeamExpensesEvent(action, null)
            } catch (e: JSONException) {
                logHelper.error(TAG, "Error loading waterquality info from repo  JSONException", e)
                sendOnTeamExpensesEvent(action, null)
            }
        }
    }

    /**
     * Get my expenses
     */
    private fun getMyExpenses(action: GetExpensesAction, step: Int) {
        if (step > 3) {
            sendOnExpensesEvent(action, null)
        } else {
            try {
                val token = persistenceRepository.loadToken().orEmpty()

                val apiResult = expensesApiRepository.getMyExpenses(token, true)
                // Same flow as getMyTeamExpenses, but the result fills cacheRepository.expenses
                // for handleGetExpenseAction.
                val data = apiResult.data as MutableList<ExpenseModel>?

                when {
                    apiResult.httpCode == 404 -> sendOnExpensesEvent(action, null)
                    apiResult.httpCode == 401 || apiResult.httpCode == 403 -> {
                        authManager.collectTokenApi()
                        getMyExpenses(action, step + 1)
                    }
                    data.isNullOrEmpty() -> sendOnExpensesEvent(action, null)
                    else -> {
                        val expenses = defaultSortExpenses(data)
                        cacheRepository.expenses = expenses
                        sendOnExpensesEvent(action, expenses)
                    }
                }
            } catch (e: IOException) {
                logHelper.error(TAG, "Error loading waterquality info from repo IOException", e)
                sendOnExpensesEvent(action, null)
            } catch (e: JSONException) {
                logHelper.error(TAG, "Error loading waterquality info from repo  JSONException", e)
                sendOnExpensesEvent(action, null)
            }
        }
    }

    /**
     * Get employee expenses
     */
    private fun getEmployeeExpenses(action: GetEmployeeExpensesAction, username: String, step: Int) {
        if (step > 3) {
            sendOnEmployeeExpensesEvent(action, null)
        } else {
            try {
                val token = persistenceRepository.loadToken().orEmpty()

                // Unlike the other requests, this one passes the action's expenseState and false
                // as the last argument.
                val apiResult = expensesApiRepository.getEmployeeExpenses(token, username, action.expenseState, false)
                val data = apiResult.data as MutableList<ExpenseModel>?

                when {
                    apiResult.httpCode == 404 -> sendOnEmployeeExpensesEvent(action, null)
                    apiResult.httpCode == 401 || apiResult.httpCode == 403 -> {
                        authManager.collectTokenApi()
                        getEmployeeExpenses(action, username, step + 1)
                    }
                    data.isNullOrEmpty() -> sendOnEmployeeExpensesEvent(action, null)
                    else -> {
                        val expenses = defaultSortExpenses(data)
                        // Each successful query replaces the whole employee cache, whatever
                        // expenseState it used.
                        cacheRepository.employeeExpenses = expenses
                        sendOnEmployeeExpensesEvent(action, expenses)
                    }
                }
            } catch (e: IOException) {
                logHelper.error(TAG, "Error loading waterquality info from repo IOException", e)
                sendOnEmployeeExpensesEvent(action, null)
            } catch (e: JSONException) {
                logHelper.error(TAG, "Error loading waterquality info from repo  JSONException", e)
                sendOnEmployeeExpensesEvent(action, null)
            }
        }
    }

    /**
     * Create an expense
     */
    private fun createExpense(action: CreateExpenseAction, step: Int) {
        if (step > 3) {
            sendOnCreateExpenseEvent(action, null)
        } else {
            try {
                val token = persistenceRepository.loadToken().orEmpty()

                val apiResult = expensesApiRepository.createExpense(token, action.expenseModel, true)

                when {
                    // The auth check comes first, so a rejected token is retried before any other
                    // status is looked at.
                    apiResult.httpCode == 401 || apiResult.httpCode  == 403 -> {
                        authManager.collectTokenApi()
                        createExpense(action, step + 1)
                    }
                    // Only 201 counts as success, and its data is cast to a single ExpenseModel.
                    apiResult.httpCode == 201 -> sendOnCreateExpenseEvent(action, apiResult.data as ExpenseModel?)
                    // An error code of "Date" is reported through the error event with the HTTP
                    // status. The !! throws if the status is null. Every other failure ends as a
                    // null create result.
                    apiResult.apiError?.errorCode == "Date" ->
                        sendOnErrorEvent(action, apiResult.httpCode!!, apiResult.apiError?.errorCode.orEmpty())
                    else -> sendOnCreateExpenseEvent(action, null)
                }
            } catch (e: IOException) {
                logHelper.error(TAG, "Error loading waterquality info from repo IOException", e)
                sendOnCreateExpenseEvent(action, null)
            } catch (e: JSONException) {
                logHelper.error(TAG, "Error loading waterquality info from repo  JSONException", e)
                sendOnCreateExpenseEvent(action, null)
            }
        }
    }

    /**
     * Orders the expenses by state and then startDate. It then moves every expense whose
     * assignmentType is Pending to the end, and each group keeps its sorted order. For example, A
     * (state 1, Pending), C (state 1, later date) and B (state 2) sort to [A, C, B], which becomes
     * [C, B, A].
     */
    private fun defaultSortExpenses(expenseList: MutableList<ExpenseModel>): MutableList<ExpenseModel> {
        // sortedWith returns a new list and leaves the input unchanged. compareBy orders null
        // state or startDate values before non-null ones.
        val sortedList = expenseList.sortedWith(compareBy({ it.state }, { it.startDate }))
        val sorted = mutableListOf<ExpenseModel>()
        val pendents = mutableListOf<ExpenseModel>()

        sortedList.forEach {
            if (it.assignmentType == AssignmentExpenseTypeServiceEnum.Pending) pendents.add(it)
            else sorted.add(it)
        }

        sorted.addAll(pendents)

        return sorted
    }
}
