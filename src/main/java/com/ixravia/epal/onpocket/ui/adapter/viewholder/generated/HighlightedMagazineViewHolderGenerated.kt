/*
 * Gives an abstract holder tied to item_highlighted_magazine; its findViews override does nothing,
 * so any view lookups must come from subclasses.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder.generated

import android.view.ViewGroup

import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.epal.onpocket.R

abstract class HighlightedMagazineViewHolderGenerated(parent: ViewGroup) : ViewHolderBase(parent, R.layout.item_highlighted_magazine) {

    companion object {

        private const val TAG = "HighlightedMagazineViewHolderGenerated"
    }

    override fun findViews() {}
}
