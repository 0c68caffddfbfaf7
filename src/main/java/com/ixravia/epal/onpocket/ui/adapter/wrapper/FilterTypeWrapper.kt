/*
 * Holds any value plus an isSelected flag callers may change later.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

class FilterTypeWrapper(
        val value: Any,
        var isSelected: Boolean
) {
    companion object {
        const val TAG = "FilterTypeWrapper"
    }
}
