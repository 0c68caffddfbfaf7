/*
 * Gives expense repository subclasses one ExpenseAPI instance, created once in the companion
 * object and shared module-wide.
 */
package com.ixravia.epal.onpocket.business.repository.generated

import com.ixravia.appbase.base.ApiRepositoryBase
import com.ixravia.epal.onpocket.api.ExpenseAPI

abstract class ExpensesApiRepositoryGenerated : ApiRepositoryBase() {

    companion object {
        private const val TAG = "ExpensesApiRepositoryGenerated"
        internal val expenseAPI = ExpenseAPI()

    }

}
