/*
 * Binds one magazine row: the title, a cover loaded from a base64 data URI built from the
 * magazine's image, and the wrapper's click listener.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.MagazineViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.MagazineWrapper

class MagazineViewHolder(parent: ViewGroup) : MagazineViewHolderGenerated(parent) {

    companion object {
        const val TAG = "MagazineViewHolder"
    }

    override fun bindViewHolder(obj: Any) {
        val wrapper = obj as MagazineWrapper
        val magazine = wrapper.obj

        val textView_magazine_title = itemView.findViewById<View>(R.id.textView_magazine_date) as TextView
        textView_magazine_title.text = magazine.title

        val imageView_magazine_cover = itemView.findViewById<View>(R.id.imageView_magazine_cover) as SimpleDraweeView
        // For example, mimeType "image/png" and content "abc" give "data:image/png;base64,abc".
        imageView_magazine_cover.setImageURI("data:" + magazine.image?.mimeType + ";base64," + magazine.image?.content)

        // Set before the listener is attached, so a click can read the magazine id from the view
        // passed to it.
        itemView.tag = magazine.id
        itemView.setOnClickListener(wrapper.onClickListener)
    }
}
