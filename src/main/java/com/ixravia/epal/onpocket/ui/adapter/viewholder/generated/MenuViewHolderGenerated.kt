/*
 * Supplies an abstract holder whose layout is item_menu, passed to ViewHolderBase; findViews is
 * left empty, so subclasses handle view lookup and binding.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder.generated

import android.view.ViewGroup

import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.epal.onpocket.R

abstract class MenuViewHolderGenerated(parent: ViewGroup) : ViewHolderBase(parent, R.layout.item_menu) {

    companion object {

        private const val TAG = "MenuViewHolderGenerated"
    }

    override fun findViews() {}
}
