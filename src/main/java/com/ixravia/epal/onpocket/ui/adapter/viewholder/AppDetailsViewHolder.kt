/*
 * Shows the app-version row: bindViewHolder casts the item to AppDetailsWrapper and writes its obj
 * into textView_app_version, with no click handling.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.widget.TextView
import android.view.ViewGroup
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.AppDetailsViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.AppDetailsWrapper

class AppDetailsViewHolder(parent: ViewGroup) : AppDetailsViewHolderGenerated(parent) {

    override fun bindViewHolder(obj: Any) {
        val textView = itemView.findViewById<TextView>(R.id.textView_app_version)
        // Any item of another type makes the cast throw ClassCastException.
        textView.text = (obj as AppDetailsWrapper).obj
    }

    companion object {
        const val TAG = "AppDetailsViewHolder"
    }

}
