/*
 * Provides an abstract holder inflating item_news_content via ViewHolderBase, with findViews
 * overridden to do nothing so subclasses perform any view lookups.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder.generated

import android.view.ViewGroup

import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.epal.onpocket.R

abstract class NewsContentViewHolderGenerated(parent: ViewGroup) : ViewHolderBase(parent, R.layout.item_news_content) {

    companion object {

        private const val TAG = "NewsContentViewHolderGenerated"
    }

    override fun findViews() {}
}
