/*
 * Binds a static logo row; bindViewHolder ignores its argument, so every bind shows the same
 * layout.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.view.ViewGroup
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.EpalLogoViewHolderGenerated

class EpalLogoViewHolder(parent: ViewGroup) : EpalLogoViewHolderGenerated(parent) {

    companion object {
        const val TAG = "EpalLogoViewHolder"
    }

    override fun bindViewHolder(obj: Any) {

    }
}
