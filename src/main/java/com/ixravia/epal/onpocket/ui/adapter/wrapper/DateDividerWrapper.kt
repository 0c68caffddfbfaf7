/*
 * Forwards a String to its generated base class; TAG and getType 15 are companion constants.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.DateDividerWrapperGenerated

class DateDividerWrapper(value: String) : DateDividerWrapperGenerated(value) {
    companion object {
        const val TAG = "DateDividerWrapper"
        const val getType = 15
    }
}
