/*
 * Attaches an abstract holder to item_simple_contact through ViewHolderBase; findViews is
 * overridden with no body, so subclasses locate and bind views.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder.generated

import android.view.ViewGroup

import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.epal.onpocket.R

abstract class SimpleContactViewHolderGenerated(parent: ViewGroup) : ViewHolderBase(parent, R.layout.item_simple_contact) {

    companion object {

        private const val TAG = "SimpleContactViewHolderGenerated"
    }

    override fun findViews() {}
}
