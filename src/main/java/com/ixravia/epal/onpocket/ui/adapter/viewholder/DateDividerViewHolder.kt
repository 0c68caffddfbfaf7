/*
 * Shows a date divider row: bindViewHolder casts the item to DateDividerWrapper and sets its obj
 * as the text of textView_date_divider.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.view.ViewGroup
import android.widget.TextView
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.DateDividerViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.DateDividerWrapper

class DateDividerViewHolder(parent: ViewGroup) : DateDividerViewHolderGenerated(parent) {

    override fun bindViewHolder(obj: Any) {
        val textView = itemView.findViewById<TextView>(R.id.textView_date_divider)
        // The text is shown exactly as stored, so any date formatting has to happen before it goes
        // into the wrapper.
        textView.text = (obj as DateDividerWrapper).obj
    }

    companion object {
        const val TAG = "DateDividerViewHolder"
    }

}
