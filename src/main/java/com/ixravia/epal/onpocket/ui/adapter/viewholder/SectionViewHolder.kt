/*
 * Binds a section header row by putting the wrapped section name into its only TextView.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.view.ViewGroup
import android.widget.TextView
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.SectionViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.SectionWrapper

class SectionViewHolder(parent: ViewGroup) : SectionViewHolderGenerated(parent) {

    companion object {
        const val TAG = "SectionViewHolder"
    }

    /**
     * Casts to SectionWrapper, so any other type throws ClassCastException.
     */
    override fun bindViewHolder(obj: Any) {
        (obj as SectionWrapper).obj.apply {
            itemView.findViewById<TextView>(R.id.textView_section_name).text = this
        }
    }

}
