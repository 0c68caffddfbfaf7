/*
 * Binds one conversation row from a MessageWrapper. The other participant is the first entry in
 * the model's participants that differs from wrapper.myEmail, and that email is the key for both
 * the display name and the avatar in the model's per-user maps. When myEmail is missing from
 * seenBy, the row counts as unread: the last message is bold and an indicator shows. A click opens
 * the chat screen for this conversation's id and the other participant. Both values come from
 * fields set during bind.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.facebook.drawee.view.SimpleDraweeView
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.business.model.ChatModel
import com.ixravia.epal.onpocket.extension.getRelativeTimeSpanString
import com.ixravia.epal.onpocket.helper.NavigationHelper
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.MessageViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.MessageWrapper

class MessageViewHolder(parent: ViewGroup) : MessageViewHolderGenerated(parent) {
    
    companion object {
        const val TAG = "MessageViewHolder"
    }
    
    /**
     * Set only in bindViewHolder; the click listener reads it, so the holder must be bound before
     * it can be clicked.
     */
    private lateinit var messageModel: ChatModel
    
    /**
     * Overwritten only when a participant other than myEmail is found; otherwise it keeps its
     * earlier value.
     */
    private var otherPersonEmail = ""
    
    private val onClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            NavigationHelper.instance.navigateToChatFragment(
                itemView.context as AppCompatActivity,
                messageModel.id,
                otherPersonEmail
            )
        }
    }
    
    @SuppressLint("SetTextI18n")
    override fun bindViewHolder(obj: Any) {
        
        val wrapper = obj as MessageWrapper
        
        messageModel = wrapper.obj
        
        // Get other person email
        for (participant in messageModel.participants) {
            // The first non-matching participant wins. For participants [me, a, b] the row shows
            // a.
            if (participant != wrapper.myEmail) {
                otherPersonEmail = participant
                break
            }
        }
        
        // Set message title (other person's name)
        itemView.findViewById<TextView>(R.id.textView_username).text =
            messageModel.usersAtConversation.get(otherPersonEmail)
        
        // Set seen status bold or regular
        if (!messageModel.seenBy.contains(wrapper.myEmail)) {
            // The unread check is case-sensitive string membership of myEmail in seenBy, the same
            // test that drives the indicator below.
            itemView.findViewById<TextView>(R.id.textView_message).typeface =
                Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            itemView.findViewById<TextView>(R.id.textView_message).typeface =
                Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        
        // Set unread indicator
        itemView.findViewById<ImageView>(R.id.imageView_indicator).visibility =
            if (!messageModel.seenBy.contains(wrapper.myEmail)) View.VISIBLE
            else View.GONE
        
        // Set last message
        itemView.findViewById<TextView>(R.id.textView_message).text =
            if (messageModel.lastMessage == null || messageModel.lastMessage!!.isEmpty()) {
                // Null and empty both fall back to the hint. Otherwise the text reads "<sender
                // name>: <message>", with the name looked up by lastMessageSender.
                itemView.context.getString(R.string.hint_send_first_message)
            } else {
                "${messageModel.usersAtConversation.get(messageModel.lastMessageSender)}: ${messageModel.lastMessage}"
            }
        
        // Set last message time
        itemView.findViewById<TextView>(R.id.textView_time).text =
            getRelativeTimeSpanString(messageModel.lastMessageTimestamp.time)
        
        // Set user avatar
        if (messageModel.usersImages.get(otherPersonEmail) != null) {
            // A null entry and an entry equal to this hard-coded URL both get the local profile
            // drawable; any other value is loaded as a remote image through Fresco.
            if (messageModel.usersImages.get(otherPersonEmail) != "https://www.gravatar.com/avatar?d=mm") {
                itemView.findViewById<SimpleDraweeView>(R.id.imageView_user_avatar)
                    .setImageURI(messageModel.usersImages.get(otherPersonEmail) as String)
            } else {
                itemView.findViewById<SimpleDraweeView>(R.id.imageView_user_avatar)
                    .setActualImageResource(R.drawable.ic_profile)
            }
        } else {
            itemView.findViewById<SimpleDraweeView>(R.id.imageView_user_avatar)
                .setActualImageResource(R.drawable.ic_profile)
        }
        
        // Configure click listener
        itemView.setOnClickListener(onClickListener)
    }
}
