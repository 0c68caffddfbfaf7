/*
 * Wraps a UserModel as a contact list item, leaving the value to the generated base.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.SimpleContactWrapperGenerated

class SimpleContactWrapper(
        value: UserModel
) : SimpleContactWrapperGenerated(value) {
    companion object {
        const val TAG = "SimpleContactWrapper"
        /**
         * View-type number, readable through the companion without building a wrapper.
         */
        const val getType = 5
    }
}
