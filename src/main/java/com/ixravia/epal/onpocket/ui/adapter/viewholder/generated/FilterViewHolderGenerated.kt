/*
 * Declares an abstract view holder that inflates item_filter through ViewHolderBase, leaving
 * binding and view lookup to its subclasses.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder.generated

import android.view.ViewGroup

import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.epal.onpocket.R

abstract class FilterViewHolderGenerated(parent: ViewGroup) : ViewHolderBase(parent, R.layout.item_filter) {

    companion object {

        private const val TAG = "FilterViewHolderGenerated"
    }
}
