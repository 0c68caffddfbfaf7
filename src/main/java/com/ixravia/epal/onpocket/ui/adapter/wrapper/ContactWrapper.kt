/*
 * Forwards a UserModel to its generated base class and declares TAG plus getType 6 as compile-time
 * constants.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.ContactWrapperGenerated

class ContactWrapper(value: UserModel) : ContactWrapperGenerated(value) {
    companion object {
        const val TAG = "ContactWrapper"
        const val getType = 6
    }
}
