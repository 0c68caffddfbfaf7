/*
 * Passes a String to its generated base class and exposes TAG and getType 22 as companion
 * constants.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.AboutLabelWrapperGenerated

class AboutLabelWrapper(value: String) : AboutLabelWrapperGenerated(value) {
    companion object {
        const val TAG = "AboutLabelWrapper"
        const val getType = 22
    }
}
