/*
 * Declares the article row holder on top of ArticleViewHolderGenerated, built from the parent
 * group, with a TAG constant naming the class.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.view.ViewGroup
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.ArticleViewHolderGenerated

class ArticleViewHolder(parent: ViewGroup) : ArticleViewHolderGenerated(parent) {

    override fun bindViewHolder(obj: Any) {
        TODO("not implemented")
    }

    companion object {
        const val TAG = "ArticleViewHolder"
    }

}
