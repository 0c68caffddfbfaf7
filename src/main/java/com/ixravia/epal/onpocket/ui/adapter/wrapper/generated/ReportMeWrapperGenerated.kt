/*
 * Defines an abstract base that passes a ReportMeModel to ItemWrapper with the fixed type 16; only
 * subclasses can construct it.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.epal.onpocket.api.model.ReportMeModel

abstract class ReportMeWrapperGenerated protected constructor(value: ReportMeModel) : ItemWrapper<ReportMeModel>(TYPE, value) {

    companion object {
        private const val TAG = "ReportMeWrapperGenerated"
        const val TYPE = 16
    }

}
