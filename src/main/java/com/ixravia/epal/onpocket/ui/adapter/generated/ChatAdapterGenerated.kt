/*
 * Maps each chat list item to one of four view types by its wrapper class, and creates the
 * matching view holder for each type. The type check returns 12 to 15, and setup registers a
 * builder under each of those same numbers. The base adapter can then turn an item into a number,
 * and the number into a new holder. Setup runs once from the constructor and hands both the
 * factory and the check to the base class.
 */
package com.ixravia.epal.onpocket.ui.adapter.generated

import android.view.ViewGroup

import com.ixravia.android.emptyrecyclerview.adapter.RecyclerAdapter
import com.ixravia.android.emptyrecyclerview.viewholder.ItemTypeCheck
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBuilder
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderFactory
import com.ixravia.epal.onpocket.ui.adapter.viewholder.DateDividerViewHolder
import com.ixravia.epal.onpocket.ui.adapter.viewholder.MessageViewHolder
import com.ixravia.epal.onpocket.ui.adapter.viewholder.ReceiverMessageViewHolder
import com.ixravia.epal.onpocket.ui.adapter.viewholder.SenderMessageViewHolder
import com.ixravia.epal.onpocket.ui.adapter.wrapper.DateDividerWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.MessageWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ReceiverMessageWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.SenderMessageWrapper

abstract class ChatAdapterGenerated : RecyclerAdapter() {
    protected open val typeCheck : ItemTypeCheck = object : ItemTypeCheck {
        override fun getType(obj: Any) : Int {
            // Branches are tried from top to bottom and the first match wins, so an object that is
            // an instance of several of these classes gets the number of the earliest one.
            // Reordering the branches can therefore change an item's type.
            return when {
                obj is MessageWrapper -> {
                    12
                }
                obj is ReceiverMessageWrapper -> {
                    13
                }
                obj is SenderMessageWrapper -> {
                    14
                }
                obj is DateDividerWrapper -> {
                    15
                } else -> {
                    // Any other item class has no view type here and throws, so every item given
                    // to this adapter must be one of the four wrappers.
                    throw Exception("Invalid type")
                }
            }
        }
    }
    private val messageViewHolderBuilder = object : ViewHolderBuilder {
        override fun buildViewHolder(parent: ViewGroup) : ViewHolderBase {
            return MessageViewHolder(parent)
        }
    }
    private val receiverMessageViewHolderBuilder = object : ViewHolderBuilder {
        override fun buildViewHolder(parent: ViewGroup) : ViewHolderBase {
            return ReceiverMessageViewHolder(parent)
        }
    }
    private val senderMessageViewHolderBuilder = object : ViewHolderBuilder {
        override fun buildViewHolder(parent: ViewGroup) : ViewHolderBase {
            return SenderMessageViewHolder(parent)
        }
    }
    private val dateDividerViewHolderBuilder = object : ViewHolderBuilder {
        override fun buildViewHolder(parent: ViewGroup) : ViewHolderBase {
            return DateDividerViewHolder(parent)
        }
    }

    /**
     * Property initializers and init blocks run in source order, so this block has to stay after
     * the four builders, or setup would register null builders. It also runs before any subclass
     * initializer.
     */
    init {
        setup()
    }

    protected open fun setup() {
        val viewHolderFactory = ViewHolderFactory()
        viewHolderFactory.registerViewHolderBuilder(12, messageViewHolderBuilder)
        viewHolderFactory.registerViewHolderBuilder(13, receiverMessageViewHolderBuilder)
        viewHolderFactory.registerViewHolderBuilder(14, senderMessageViewHolderBuilder)
        viewHolderFactory.registerViewHolderBuilder(15, dateDividerViewHolderBuilder)

        setViewHolderFactory(viewHolderFactory)
        setItemTypeCheck(typeCheck)
    }

    companion object {
        private const val TAG = "ChatAdapterGenerated"
    }
}
