/*
 * Sets item_receiver_message as the layout of an abstract holder built on ViewHolderBase;
 * findViews stays empty, leaving view lookups to subclasses.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder.generated

import android.view.ViewGroup

import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.epal.onpocket.R

abstract class ReceiverMessageViewHolderGenerated(parent: ViewGroup) : ViewHolderBase(parent, R.layout.item_receiver_message) {

    companion object {

        private const val TAG = "ReceiverMessageViewHolderGenerated"
    }

    override fun findViews() {}
}
