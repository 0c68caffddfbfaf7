/*
 * Binds one filter row by copying the wrapped filter value into the chip's label; no listener or
 * checked state is touched on bind.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.google.android.material.chip.Chip
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.FilterViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.FilterWrapper

class FilterViewHolder(parent: ViewGroup) : FilterViewHolderGenerated(parent) {

    companion object {
        const val TAG = "FilterViewHolder"
    }

    override fun bindViewHolder(obj: Any) {
        val filter = (obj as FilterWrapper).obj
        val mChip = itemView.findViewById<View>(R.id.chip_filter) as Chip
        mChip.text = filter
    }
}
