/*
 * Forwards a String to its generated base class; companion constants are TAG and getType 2.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.FilterWrapperGenerated

class FilterWrapper(value: String) : FilterWrapperGenerated(value) {
    companion object {
        const val TAG = "FilterWrapper"
        const val getType = 2
    }
}
