/*
 * Forwards a UserModel to its generated base class and declares TAG plus getType 7 as companion
 * constants.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.EmployeeWrapperGenerated

class EmployeeWrapper(value: UserModel) : EmployeeWrapperGenerated(value) {
    companion object {
        const val TAG = "EmployeeWrapper"
        const val getType = 7
    }
}
