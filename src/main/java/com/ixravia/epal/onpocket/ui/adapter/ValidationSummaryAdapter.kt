/*
 * Concrete adapter taking all its behaviour from ValidationSummaryAdapterGenerated and adding only
 * a public TAG constant.
 */
package com.ixravia.epal.onpocket.ui.adapter

import com.ixravia.epal.onpocket.ui.adapter.generated.ValidationSummaryAdapterGenerated

class ValidationSummaryAdapter : ValidationSummaryAdapterGenerated() {

    companion object {
        const val TAG = "ValidationSummaryAdapter"
    }
}
