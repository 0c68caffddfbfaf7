package com.ixravia.android.emptyrecyclerview.viewholder

import android.view.ViewGroup

/**
 * Interface that defines a builder for a ViewHolder.
 */
interface ViewHolderBuilder {
    /**
     * Called on every createViewHolder, so each call must inflate a new view.
     */
    fun buildViewHolder(parent: ViewGroup): ViewHolderBase
}
