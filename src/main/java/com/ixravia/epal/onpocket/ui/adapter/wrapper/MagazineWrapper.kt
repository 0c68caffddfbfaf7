/*
 * Forwards a MagazineModel to its generated base class and keeps a View.OnClickListener as a
 * read-only property; getType is 18.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import android.view.View
import com.ixravia.epal.onpocket.api.model.MagazineModel
import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.MagazineWrapperGenerated

class MagazineWrapper(value: MagazineModel,
                      val onClickListener: View.OnClickListener) : MagazineWrapperGenerated(value) {
    companion object {
        const val TAG = "MagazineWrapper"
        const val getType = 18
    }
}
