/*
 * Forwards an ExpenseModel to its generated base class and keeps a caller-supplied Int uniqueId;
 * getType here is 0.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.ExpenseWrapperGenerated

class ExpenseWrapper(value: ExpenseModel, val uniqueId: Int) : ExpenseWrapperGenerated(value) {
    companion object {
        const val TAG = "ExpenseWrapper"
        const val getType = 0
    }
}
