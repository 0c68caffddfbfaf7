/*
 * Binds one received chat message into a list row: the message text is always set, and the
 * sender's name and avatar are shown only when the wrapper marks the row as the last one in its
 * group. The avatar comes from the wrapper's image URL through Fresco's SimpleDraweeView, except
 * for one fixed placeholder URL, which is replaced by the local profile drawable.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.ReceiverMessageViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ReceiverMessageWrapper

class ReceiverMessageViewHolder(parent: ViewGroup): ReceiverMessageViewHolderGenerated(parent) {

    companion object {
        const val TAG = "ReceiverMessageViewHolder"
    }

    /**
     * The argument must be a ReceiverMessageWrapper, or the cast throws ClassCastException; inside
     * apply, obj still means the smart-cast wrapper parameter, which supplies isLastMessage,
     * userName and imageUrl.
     */
    override fun bindViewHolder(obj: Any) {
        (obj as ReceiverMessageWrapper).obj.apply {
            this@ReceiverMessageViewHolder.itemView.findViewById<TextView>(R.id.textView_message).text = message
            // Username and avatar are only shown on the last message of a group
            if (obj.isLastMessage) {
                this@ReceiverMessageViewHolder.itemView.findViewById<TextView>(R.id.textView_username).visibility = View.VISIBLE
                this@ReceiverMessageViewHolder.itemView.findViewById<TextView>(R.id.textView_username).text = obj.userName
                // Only an exact string match takes this branch; any other URL goes to setImageURI.
                if(obj.imageUrl == "https://www.gravatar.com/avatar?d=mm") {
                    this@ReceiverMessageViewHolder.itemView.findViewById<SimpleDraweeView>(R.id.imageView_user_avatar).setActualImageResource(R
                        .drawable.ic_profile)
                } else {
                    this@ReceiverMessageViewHolder.itemView.findViewById<SimpleDraweeView>(R.id.imageView_user_avatar).setImageURI(obj.imageUrl)
                }
                this@ReceiverMessageViewHolder.itemView.findViewById<SimpleDraweeView>(R.id.imageView_user_avatar).visibility = View.VISIBLE
            } else {
                // Both views are hidden explicitly because a recycled row may still show them from
                // an earlier last-in-group message.
                this@ReceiverMessageViewHolder.itemView.findViewById<TextView>(R.id.textView_username).visibility = View.GONE
                this@ReceiverMessageViewHolder.itemView.findViewById<SimpleDraweeView>(R.id.imageView_user_avatar).visibility = View.GONE
            }
        }
    }
}
