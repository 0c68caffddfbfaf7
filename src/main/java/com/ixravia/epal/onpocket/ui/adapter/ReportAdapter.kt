/*
 * Concrete adapter that inherits everything from ReportAdapterGenerated and adds only a public TAG
 * constant.
 */
package com.ixravia.epal.onpocket.ui.adapter

import com.ixravia.epal.onpocket.ui.adapter.generated.ReportAdapterGenerated

class ReportAdapter : ReportAdapterGenerated() {

    companion object {
        const val TAG = "ReportAdapter"
    }
}
