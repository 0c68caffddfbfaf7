package com.ixravia.epal.onpocket.ui.adapter

import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.DiffUtil

import com.ixravia.epal.onpocket.model.ChatFilter
import com.ixravia.epal.onpocket.ui.adapter.generated.ChatAdapterGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.MessageWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ReceiverMessageWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.SenderMessageWrapper

/**
 * Chat items must be ReceiverMessageWrapper or SenderMessageWrapper; ChatDiffCallback casts any
 * other item to SenderMessageWrapper and throws.
 */
class ChatAdapter : ChatAdapterGenerated(), Filterable {

    private lateinit var filter: ChatFilter

    companion object {
        const val TAG = "ChatAdapter"
    }

    /**
     * Each call builds a new ChatFilter over a copy of the current list. dataSet must be non-null,
     * or !! throws.
     */
    override fun getFilter(): Filter {
        val mOldMessages: MutableList<Any> = dataSet!!.toMutableList()
        val mNewMessages: MutableList<Any> = ArrayList()
        filter = ChatFilter(this, mOldMessages, mNewMessages)
        return filter
    }

    /**
     * newMessages must be the current messages with older ones placed in front. The grown size is
     * reported as inserted at 0, e.g. 20 shown and 35 passed gives 15 new rows at the top.
     */
    fun addOldMessages(newMessages: MutableList<Any>) {
        dataSet?.let {
            val oldChatSize = it.size
            it.clear()
            it.addAll(newMessages)
            notifyItemRangeInserted(0, it.size - oldChatSize)
        }
    }

    fun addMessages(newMessages: MutableList<Any>) {
        // Appends without sending any change notification.
        dataSet?.addAll(newMessages)
    }

    fun updateChat(chat: MutableList<Any>) {
        val mOldChat: MutableList<Any> = dataSet ?: mutableListOf()
        val mNewChat = chat
        val diffUtilCallback = ChatDiffCallback(mOldChat, mNewChat)
        // The diff is worked out before updateDataSet swaps the list, and dispatched after, so
        // notifications match the data already in place.
        val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
        updateDataSet(mNewChat)
        diffResult.dispatchUpdatesTo(this)
    }

    fun removeAt(position: Int) {
        dataSet?.removeAt(position)
        notifyItemRemoved(position)
    }

    fun restoreItem(item: MessageWrapper, position: Int) {
        dataSet?.add(position, item)
        notifyItemInserted(position)
    }

    class ChatDiffCallback(
        val mOldMessages: List<Any>,
        val mNewMessages: List<Any>
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return mOldMessages.size
        }

        override fun getNewListSize(): Int {
            return mNewMessages.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldMessage =
                if (mOldMessages[oldItemPosition] is ReceiverMessageWrapper) (mOldMessages[oldItemPosition] as ReceiverMessageWrapper).obj else (mOldMessages[oldItemPosition] as SenderMessageWrapper).obj
            val newMessage =
                if (mNewMessages[newItemPosition] is ReceiverMessageWrapper) (mNewMessages[newItemPosition] as ReceiverMessageWrapper).obj else (mNewMessages[newItemPosition] as SenderMessageWrapper).obj

            // Identity is the message id, whichever side sent it.
            return oldMessage.id == newMessage.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldMessage =
                if (mOldMessages[oldItemPosition] is ReceiverMessageWrapper) (mOldMessages[oldItemPosition] as ReceiverMessageWrapper).obj else (mOldMessages[oldItemPosition] as SenderMessageWrapper).obj
            val newMessage =
                if (mNewMessages[newItemPosition] is ReceiverMessageWrapper) (mNewMessages[newItemPosition] as ReceiverMessageWrapper).obj else (mNewMessages[newItemPosition] as SenderMessageWrapper).obj

            // A row is redrawn when the text changes under the same id.
            return oldMessage.id == newMessage.id && oldMessage.message == newMessage.message
        }

    }
}
