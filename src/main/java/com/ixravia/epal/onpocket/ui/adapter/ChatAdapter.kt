/*
 * Adapter for a chat made of ReceiverMessageWrapper, SenderMessageWrapper and DateDividerWrapper
 * rows, kept in the generated base's dataSet. Lists can be replaced through DiffUtil in updateChat
 * or edited in place with animated notifications. It also offers a ChatFilter built from a copy of
 * the current rows.
 */
package com.ixravia.epal.onpocket.ui.adapter

import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.DiffUtil

import com.ixravia.epal.onpocket.model.ChatFilter
import com.ixravia.epal.onpocket.ui.adapter.generated.ChatAdapterGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.DateDividerWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.MessageWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ReceiverMessageWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.SenderMessageWrapper

/**
 * Chat rows are ReceiverMessageWrapper, SenderMessageWrapper and DateDividerWrapper items.
 */
class ChatAdapter : ChatAdapterGenerated(), Filterable {

    /**
     * Replaced on every getFilter call, so it always refers to the most recently created filter.
     */
    private lateinit var filter: ChatFilter

    /**
     * The lists handed to this adapter are mutable, so rows can be added and removed in place.
     */
    private val messages get() = dataSet as MutableList<Any>?

    companion object {
        const val TAG = "ChatAdapter"
    }

    override fun getFilter(): Filter {
        // dataSet must be non-null here, or the !! throws. Copying it keeps the filter's source
        // list independent of later edits to the adapter's list.
        val mOldMessages: MutableList<Any> = dataSet!!.toMutableList()
        val mNewMessages: MutableList<Any> = ArrayList()
        filter = ChatFilter(this, mOldMessages, mNewMessages)
        return filter
    }

    /**
     * Expects newMessages to be the old chat with older messages added in front. For example, 20
     * rows replaced by 30 reports 10 rows inserted at positions 0 through 9. Nothing happens while
     * dataSet is null.
     */
    fun addOldMessages(newMessages: MutableList<Any>) {
        messages?.let {
            val oldChatSize = it.size
            it.clear()
            it.addAll(newMessages)
            notifyItemRangeInserted(0, it.size - oldChatSize)
        }
    }

    /**
     * Appends without any notify call. The caller must refresh the RecyclerView itself.
     */
    fun addMessages(newMessages: MutableList<Any>) {
        messages?.addAll(newMessages)
    }

    /**
     * The diff is computed before updateDataSet swaps in the new list, and it is dispatched
     * afterwards, so RecyclerView sees the new size when it applies the updates. mOldChat is the
     * adapter's current list object, not a copy.
     */
    fun updateChat(chat: MutableList<Any>) {
        val mOldChat: MutableList<Any> = messages ?: mutableListOf()
        val mNewChat = chat
        val diffUtilCallback = ChatDiffCallback(mOldChat, mNewChat)
        val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
        updateDataSet(mNewChat)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * position must be a valid index, or removeAt throws.
     */
    fun removeAt(position: Int) {
        messages?.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Counterpart of removeAt: it puts the item back at the given index and animates the
     * insertion.
     */
    fun restoreItem(item: MessageWrapper, position: Int) {
        messages?.add(position, item)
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

        /**
         * A date divider is the same row as another divider with the same text, never as a message.
         */
        private fun sameDivider(oldItem: Any, newItem: Any) =
            oldItem is DateDividerWrapper && newItem is DateDividerWrapper && oldItem.obj == newItem.obj

        /**
         * Dividers match only other dividers with an equal obj. Any other row is read as a
         * receiver or sender wrapper, and a row of another type would throw a ClassCastException.
         * Two messages count as the same row when their ids match, even if one moved between
         * receiver and sender wrappers.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (mOldMessages[oldItemPosition] is DateDividerWrapper || mNewMessages[newItemPosition] is DateDividerWrapper)
                return sameDivider(mOldMessages[oldItemPosition], mNewMessages[newItemPosition])
            val oldMessage =
                if (mOldMessages[oldItemPosition] is ReceiverMessageWrapper) (mOldMessages[oldItemPosition] as ReceiverMessageWrapper).obj else (mOldMessages[oldItemPosition] as SenderMessageWrapper).obj
            val newMessage =
                if (mNewMessages[newItemPosition] is ReceiverMessageWrapper) (mNewMessages[newItemPosition] as ReceiverMessageWrapper).obj else (mNewMessages[newItemPosition] as SenderMessageWrapper).obj

            return oldMessage.id == newMessage.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (mOldMessages[oldItemPosition] is DateDividerWrapper || mNewMessages[newItemPosition] is DateDividerWrapper)
                return sameDivider(mOldMessages[oldItemPosition], mNewMessages[newItemPosition])
            val oldMessage =
                if (mOldMessages[oldItemPosition] is ReceiverMessageWrapper) (mOldMessages[oldItemPosition] as ReceiverMessageWrapper).obj else (mOldMessages[oldItemPosition] as SenderMessageWrapper).obj
            val newMessage =
                if (mNewMessages[newItemPosition] is ReceiverMessageWrapper) (mNewMessages[newItemPosition] as ReceiverMessageWrapper).obj else (mNewMessages[newItemPosition] as SenderMessageWrapper).obj

            // Only the id and message text are compared. A change in any other field of a message
            // does not cause its row to rebind.
            return oldMessage.id == newMessage.id && oldMessage.message == newMessage.message
        }

    }
}
