/*
 * Forwards an AppModel to its generated base class and declares TAG plus getType 23 as companion
 * constants.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.api.model.AppModel
import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.OtherAppWrapperGenerated

class OtherAppWrapper(value: AppModel) : OtherAppWrapperGenerated(value) {
    companion object {
        const val TAG = "OtherAppWrapper"
        const val getType = 23
    }
}
