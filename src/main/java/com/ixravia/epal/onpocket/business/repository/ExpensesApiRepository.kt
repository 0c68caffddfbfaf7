/*
 * Passes expense requests to a single ExpenseAPI kept in the companion: listing one's own, the
 * team's or an employee's expenses, validating a set of expenses and creating one. Every method
 * forwards its arguments unchanged and returns the ApiResponseWrapper unmodified, and
 * throwExceptionOnFailure always goes out as includeNull. setup only runs the base setup.
 */
package com.ixravia.epal.onpocket.business.repository

import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.epal.onpocket.api.ExpenseAPI
import com.ixravia.epal.onpocket.api.enumeration.ExpenseStateServiceEnum
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.business.repository.generated.ExpensesApiRepositoryGenerated

/**Generated repository
 *
 */
class ExpensesApiRepository : ExpensesApiRepositoryGenerated() {





    /**
     * Sets up repository
     */
    override fun setup() {
        super.setup()
        // Implement your setup logic here

    }


    /** Api call
     */
    fun getMyExpenses(
        token: String,
        throwExceptionOnFailure: Boolean?
    ): ApiResponseWrapper {


        return expenseAPI.getMyExpenses(token = token , includeNull = throwExceptionOnFailure )
    }

    /** Api call
     */
    fun getMyTeamExpenses(
        token: String,
        throwExceptionOnFailure: Boolean?
    ): ApiResponseWrapper {


        // Same shape as getMyExpenses, differing only in the API call it reaches.
        return expenseAPI.getMyTeamExpenses(token = token , includeNull = throwExceptionOnFailure )
    }

    /** Api call
     */
    fun validateNotMeExpenses(
            token: String,
            expenseFriendlyIds: List<String>,
            assignmentType: String,
            updatedKms: String,
            assignTo: String?,
            throwExceptionOnFailure: Boolean?

    ): ApiResponseWrapper {


        // assignTo may be null.
        return expenseAPI.validateNotMeExpenses(token = token , expenseFriendlyIds = expenseFriendlyIds , assignmentType = assignmentType, updatedKms = updatedKms, assignTo = assignTo, includeNull = throwExceptionOnFailure )
    }


    /**
     * Same parameters as validateNotMeExpenses, but sent to the API's validateExpenses call
     * instead; expenseFriendlyIds and updatedKms go out as given, with updatedKms carried as a
     * string.
     */
    fun validateExpenses(
            token: String,
            expenseFriendlyIds: List<String>,
            assignmentType: String,
            updatedKms: String,
            assignTo: String?,
            throwExceptionOnFailure: Boolean?

    ): ApiResponseWrapper {


        return expenseAPI.validateExpenses(token = token , expenseFriendlyIds = expenseFriendlyIds , assignmentType = assignmentType, updatedKms = updatedKms, assignTo = assignTo, includeNull = throwExceptionOnFailure )
    }

    /** Api call
     */
    fun createExpense(
        token: String,
        expense: ExpenseModel,
        throwExceptionOnFailure: Boolean?
    ): ApiResponseWrapper {


        // The API method is named create; the ExpenseModel is handed over as is.
        return expenseAPI.create(token = token , expense = expense , includeNull = throwExceptionOnFailure )
    }

    /** Api call
     */
    fun getEmployeeExpenses(
            token: String,
            username: String,
            state: ExpenseStateServiceEnum?,
            throwExceptionOnFailure: Boolean?
    ): ApiResponseWrapper {

        // The username is handed to the usernameEncoded parameter as received, and a null state is
        // passed on as null.
        return expenseAPI.getExpensesByUsername(token = token , usernameEncoded = username, state = state, includeNull = throwExceptionOnFailure )
    }


    //group: Static members

    companion object {
        const val TAG = "ExpensesApiRepository"

        /**
         * A mutable companion field, so every repository object uses the same ExpenseAPI and
         * replacing it affects all of them.
         */
        var expenseAPI = ExpenseAPI()

        /**
         * Returns singleton instance
         */
        var instance = ExpensesApiRepository()
    }
}
