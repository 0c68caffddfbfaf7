/*
 * Abstract holder base that passes the parent and item_article to ViewHolderBase. It does not
 * override findViews, so ViewHolderBase's own version applies, and binding is left to the
 * subclass.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder.generated

import android.view.ViewGroup

import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.epal.onpocket.R

/**
 * ** Generated Code **
 *
 * ViewHolder for displaying ArticleWrapper Objects.
 */
public abstract class ArticleViewHolderGenerated(parent: ViewGroup)
    : ViewHolderBase(parent, R.layout.item_article) {

    companion object {
        private val TAG = "ArticleViewHolderGenerated"
    }

}
