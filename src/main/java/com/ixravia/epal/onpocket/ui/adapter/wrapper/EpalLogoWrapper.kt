/*
 * Forwards a String to its generated base class, with TAG and getType 21 as companion constants.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.EpalLogoWrapperGenerated

class EpalLogoWrapper(value: String) : EpalLogoWrapperGenerated(value) {
    companion object {
        const val TAG = "EpalLogoWrapper"
        const val getType = 21
    }
}
