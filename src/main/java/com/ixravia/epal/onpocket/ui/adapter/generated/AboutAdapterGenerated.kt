/*
 * Configures a RecyclerAdapter holding five kinds of wrapper items, each mapped to a view-type
 * number and to a builder for its view holder. typeCheck turns an item into its number, and setup
 * registers each builder under that same number in a ViewHolderFactory before installing both the
 * factory and the type check on the adapter. setup is not called from this class, so nothing is
 * installed until something calls it. The type check and the builders are open, so a subclass
 * override is what setup picks up.
 */
package com.ixravia.epal.onpocket.ui.adapter.generated

import android.view.ViewGroup
import com.ixravia.android.emptyrecyclerview.adapter.RecyclerAdapter
import com.ixravia.android.emptyrecyclerview.viewholder.ItemTypeCheck
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBuilder
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderFactory
import com.ixravia.epal.onpocket.ui.adapter.viewholder.AboutActionViewHolder
import com.ixravia.epal.onpocket.ui.adapter.viewholder.AboutLabelViewHolder
import com.ixravia.epal.onpocket.ui.adapter.viewholder.AppDetailsViewHolder
import com.ixravia.epal.onpocket.ui.adapter.viewholder.EpalLogoViewHolder
import com.ixravia.epal.onpocket.ui.adapter.viewholder.OtherAppViewHolder
import com.ixravia.epal.onpocket.ui.adapter.wrapper.AboutActionWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.AboutLabelWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.AppDetailsWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.EpalLogoWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.OtherAppWrapper

abstract class AboutAdapterGenerated : RecyclerAdapter() {

    companion object {
        private const val TAG = "AboutAdapterGenerated"
    }

    protected open val typeCheck = object : ItemTypeCheck {
        override fun getType(obj: Any): Int {
            // These numbers must match the keys registered in setup; an item of any other class
            // throws, so only these five wrapper types can be bound.
            return when (obj) {
                is AppDetailsWrapper -> 19
                is AboutActionWrapper -> 20
                is EpalLogoWrapper -> 21
                is AboutLabelWrapper -> 22
                is OtherAppWrapper -> 23
                else -> throw Exception("Invalid type")
            }
        }
    }

    /**
     * Each builder is open so a subclass can supply its own holder; setup reads the property when
     * it runs, so the override is what gets registered.
     */
    protected open val appDetailsViewHolderBuilder = object : ViewHolderBuilder {
        override fun buildViewHolder(parent: ViewGroup): ViewHolderBase {
            return AppDetailsViewHolder(parent)
        }
    }


    protected open val aboutActionViewHolderBuilder = object : ViewHolderBuilder {
        override fun buildViewHolder(parent: ViewGroup): ViewHolderBase {
            return AboutActionViewHolder(parent)
        }
    }


    protected open val epalLogoViewHolderBuilder = object : ViewHolderBuilder {
        override fun buildViewHolder(parent: ViewGroup): ViewHolderBase {
            return EpalLogoViewHolder(parent)
        }
    }


    protected open val aboutLabelViewHolderBuilder = object : ViewHolderBuilder {
        override fun buildViewHolder(parent: ViewGroup): ViewHolderBase {
            return AboutLabelViewHolder(parent)
        }
    }


    protected open val otherAppViewHolderBuilder = object : ViewHolderBuilder {
        override fun buildViewHolder(parent: ViewGroup): ViewHolderBase {
            return OtherAppViewHolder(parent)
        }
    }


    /**
     * Example: an EpalLogoWrapper gets type 21 from typeCheck, and 21 is registered to
     * epalLogoViewHolderBuilder, which creates an EpalLogoViewHolder for that row.
     */
    open fun setup() {
        val viewHolderFactory = ViewHolderFactory()
        viewHolderFactory.registerViewHolderBuilder(19, appDetailsViewHolderBuilder)
        viewHolderFactory.registerViewHolderBuilder(20, aboutActionViewHolderBuilder)
        viewHolderFactory.registerViewHolderBuilder(21, epalLogoViewHolderBuilder)
        viewHolderFactory.registerViewHolderBuilder(22, aboutLabelViewHolderBuilder)
        viewHolderFactory.registerViewHolderBuilder(23, otherAppViewHolderBuilder)
        setViewHolderFactory(viewHolderFactory)
        setItemTypeCheck(typeCheck)
    }
}
