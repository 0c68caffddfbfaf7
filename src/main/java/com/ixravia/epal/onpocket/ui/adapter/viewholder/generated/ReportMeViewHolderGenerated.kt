/*
 * Connects an abstract holder to item_report_me through ViewHolderBase and leaves findViews empty,
 * so subclasses must find the views they bind.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder.generated

import android.view.ViewGroup

import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.epal.onpocket.R

abstract class ReportMeViewHolderGenerated(parent: ViewGroup) : ViewHolderBase(parent, R.layout.item_report_me) {

    companion object {

        private const val TAG = "ReportMeViewHolderGenerated"
    }

    override fun findViews() {}
}
