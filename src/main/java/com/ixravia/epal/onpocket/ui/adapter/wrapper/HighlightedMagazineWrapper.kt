/*
 * Forwards a MagazineModel to its generated base class and stores a View.OnClickListener beside it
 * as a read-only property, set once at construction; getType is 17.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import android.view.View
import com.ixravia.epal.onpocket.api.model.MagazineModel
import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.HighlightedMagazineWrapperGenerated

class HighlightedMagazineWrapper(value: MagazineModel,
                                 val onClickListener: View.OnClickListener) : HighlightedMagazineWrapperGenerated(value) {
    companion object {
        const val TAG = "HighlightedMagazineWrapper"
        const val getType = 17
    }
}
