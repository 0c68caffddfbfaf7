/*
 * Displays a plain label row: bindViewHolder casts the item to AboutLabelWrapper and puts its obj
 * text into textView_label, with no click handling.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.widget.TextView
import android.view.ViewGroup
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.AboutLabelViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.AboutLabelWrapper

class AboutLabelViewHolder(parent: ViewGroup) : AboutLabelViewHolderGenerated(parent) {

    override fun bindViewHolder(obj: Any) {
        val textView = itemView.findViewById<TextView>(R.id.textView_label)
        // Any item that is not an AboutLabelWrapper makes this cast throw.
        textView.text = (obj as AboutLabelWrapper).obj
    }

    companion object {
        const val TAG = "AboutLabelViewHolder"
    }

}
