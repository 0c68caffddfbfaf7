/*
 * Configures a RecyclerAdapter for MenuWrapper items only, typing them as 11 and showing them with
 * CanteenAdapter.MenuViewHolder. The init block installs the factory and the type check as soon as
 * the adapter is constructed.
 */
package com.ixravia.epal.onpocket.ui.adapter.generated

import android.view.ViewGroup
import com.ixravia.android.emptyrecyclerview.adapter.RecyclerAdapter
import com.ixravia.android.emptyrecyclerview.viewholder.ItemTypeCheck
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBuilder
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderFactory
import com.ixravia.epal.onpocket.ui.adapter.CanteenAdapter
import com.ixravia.epal.onpocket.ui.adapter.wrapper.MenuWrapper

abstract class CanteenAdapterGenerated : RecyclerAdapter() {

    companion object {
        private const val TAG = "CanteenAdapterGenerated"
    }

    protected open val typeCheck = object : ItemTypeCheck {
        override fun getType(obj: Any): Int {
            return when (obj) {
                is MenuWrapper -> 11
                else -> throw Exception("Invalid type")
            }
        }
    }

    private val menuViewHolderBuilder = object : ViewHolderBuilder {
        override fun buildViewHolder(parent: ViewGroup): ViewHolderBase {
            return CanteenAdapter.MenuViewHolder(parent)
        }
    }


    /**
     * The builder and type check are declared above this block, so they are already initialized
     * when setup reads them during construction.
     */
    init {
        setup()
    }

    protected open fun setup() {
        val viewHolderFactory = ViewHolderFactory()
        viewHolderFactory.registerViewHolderBuilder(11, menuViewHolderBuilder)
        setViewHolderFactory(viewHolderFactory)
        setItemTypeCheck(typeCheck)
    }
}
