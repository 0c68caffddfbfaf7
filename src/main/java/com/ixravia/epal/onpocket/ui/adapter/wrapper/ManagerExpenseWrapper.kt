/*
 * Forwards an ExpenseModel to its generated base class, keeps a caller-supplied Int uniqueId set
 * once at construction, and uses getType 1.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.ManagerExpenseWrapperGenerated

class ManagerExpenseWrapper(value: ExpenseModel,
                            val uniqueId: Int) : ManagerExpenseWrapperGenerated(value) {
    companion object {
        const val TAG = "ManagerExpenseWrapper"
        const val getType = 1
    }
}
