/*
 * Forwards a String to its generated base class; the companion holds the constants TAG and
 * getType, here 19.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.AppDetailsWrapperGenerated

class AppDetailsWrapper(value: String) : AppDetailsWrapperGenerated(value) {
    companion object {
        const val TAG = "AppDetailsWrapper"
        const val getType = 19
    }
}
