/*
 * Fills a chat row from a SenderMessageWrapper. The message text is always set. The sender's name
 * and avatar appear only when the wrapper marks the row as the last message, and are hidden
 * otherwise.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.SenderMessageViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.SenderMessageWrapper

public class SenderMessageViewHolder(parent: ViewGroup):SenderMessageViewHolderGenerated(parent){

    companion object {
        const val TAG = "SenderMessageViewHolder"
    }

    /**
     * Expects a SenderMessageWrapper; any other object throws ClassCastException at the cast. Each
     * view is looked up from itemView again on every bind instead of being cached.
     */
    override fun bindViewHolder(obj:Any) {
        val senderMessageWrapper = obj as SenderMessageWrapper
        val messageModel = senderMessageWrapper.obj

        itemView.findViewById<TextView>(R.id.textView_message).text = messageModel.message

        // Holders are recycled, so both branches set visibility explicitly; without the else
        // branch, a name and avatar shown for an earlier last message would stay visible on reuse.
        if(senderMessageWrapper.isLastMessage) {
            itemView.findViewById<TextView>(R.id.textView_username).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.textView_username).text = senderMessageWrapper.userName

            // One fixed URL is not loaded; it is replaced by the local ic_profile drawable, and
            // every other value is passed to setImageURI.
            if(senderMessageWrapper.imageUrl != "https://www.gravatar.com/avatar?d=mm")
                itemView.findViewById<SimpleDraweeView>(R.id.imageView_user_avatar).setImageURI(senderMessageWrapper.imageUrl)
            else
                itemView.findViewById<SimpleDraweeView>(R.id.imageView_user_avatar).setActualImageResource(R.drawable.ic_profile)
            itemView.findViewById<SimpleDraweeView>(R.id.imageView_user_avatar).visibility = View.VISIBLE
        }else{
            itemView.findViewById<TextView>(R.id.textView_username).visibility = View.GONE
            itemView.findViewById<SimpleDraweeView>(R.id.imageView_user_avatar).visibility = View.GONE
        }
    }
}
