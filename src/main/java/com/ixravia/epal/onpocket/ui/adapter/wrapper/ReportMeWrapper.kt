/*
 * Wraps a ReportMeModel as a list item, adding nothing beyond the value passed to its generated
 * base.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.api.model.ReportMeModel
import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.ReportMeWrapperGenerated

class ReportMeWrapper(
        value: ReportMeModel
) : ReportMeWrapperGenerated(value) {

    companion object {
        const val TAG = "ReportMeWrapper"
        const val getType = 16
    }
}
