/*
 * Binds an abstract holder to item_message through ViewHolderBase; the empty findViews means this
 * level finds no views, leaving that to subclasses.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder.generated

import android.view.ViewGroup

import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.epal.onpocket.R

abstract class MessageViewHolderGenerated(parent: ViewGroup) : ViewHolderBase(parent, R.layout.item_message) {

    companion object {

        private const val TAG = "MessageViewHolderGenerated"
    }

    override fun findViews() {}
}
