/*
 * Forwards a CanteenModel to its generated base class and declares TAG plus getType 11 as
 * constants.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.api.model.CanteenModel
import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.MenuWrapperGenerated

class MenuWrapper(value: CanteenModel) : MenuWrapperGenerated(value) {
    companion object {
        const val TAG = "MenuWrapper"
        const val getType = 11
    }
}
