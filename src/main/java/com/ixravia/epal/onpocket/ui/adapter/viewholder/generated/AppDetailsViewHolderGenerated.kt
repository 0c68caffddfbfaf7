/*
 * Abstract holder base that passes the parent and item_app_details to ViewHolderBase and leaves
 * binding to its subclass.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder.generated

import android.view.ViewGroup

import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.epal.onpocket.R

/**
 * ** Generated Code **
 *
 * ViewHolder for displaying AppDetailsWrapper Objects.
 */
public abstract class AppDetailsViewHolderGenerated(parent: ViewGroup)
    : ViewHolderBase(parent, R.layout.item_app_details) {

    /**
     * Empty override: no views are looked up or cached, so subclasses read them from itemView.
     */
    override fun findViews() {

    }

    companion object {
        private val TAG = "AppDetailsViewHolderGenerated"
    }

}
