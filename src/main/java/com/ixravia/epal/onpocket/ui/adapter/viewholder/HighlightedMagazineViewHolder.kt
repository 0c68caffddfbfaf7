/*
 * Binds one highlighted magazine row: the title text, a cover image built inline from the
 * magazine's embedded image data, and a click listener supplied by the wrapper. The magazine id is
 * stored as the row's tag so the shared listener can tell which magazine the clicked view belongs
 * to.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.HighlightedMagazineViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.HighlightedMagazineWrapper

class HighlightedMagazineViewHolder(parent: ViewGroup) : HighlightedMagazineViewHolderGenerated(parent) {

    companion object {
        const val TAG = "HighlightedMagazineViewHolder"
    }

    override fun bindViewHolder(obj: Any) {
        val wrapper = obj as HighlightedMagazineWrapper
        val magazine = wrapper.obj

        val textView_magazine_content = itemView.findViewById<View>(R.id.textView_magazine_content) as TextView
        textView_magazine_content.text = magazine.title

        val imageView_magazine_cover = itemView.findViewById<View>(R.id.imageView_magazine_cover) as SimpleDraweeView
        // For example, mimeType "image/jpeg" and content "abc" give "data:image/jpeg;base64,abc".
        imageView_magazine_cover.setImageURI("data:" + magazine.image?.mimeType + ";base64," + magazine.image?.content)

        itemView.tag = magazine.id
        itemView.setOnClickListener(wrapper.onClickListener)
    }
}
