/*
 * Forwards an ExpenseModel to its generated base class and keeps a caller-supplied Int uniqueId
 * alongside it; getType is 2.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.EmployeeExpenseWrapperGenerated

class EmployeeExpenseWrapper(value: ExpenseModel, val uniqueId: Int) : EmployeeExpenseWrapperGenerated(value) {
    companion object {
        const val TAG = "EmployeeExpenseWrapper"
        const val getType = 2
    }
}
