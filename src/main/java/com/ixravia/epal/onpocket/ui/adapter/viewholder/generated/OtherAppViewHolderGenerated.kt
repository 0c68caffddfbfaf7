/*
 * Creates an abstract holder on item_other_app through ViewHolderBase, overriding findViews with
 * no work so subclasses supply view lookup and binding.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder.generated

import android.view.ViewGroup

import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.epal.onpocket.R

abstract class OtherAppViewHolderGenerated(parent: ViewGroup) : ViewHolderBase(parent, R.layout.item_other_app) {

    companion object {

        private const val TAG = "OtherAppViewHolderGenerated"
    }

    override fun findViews() {}
}
