/*
 * Maps each FilterWrapper item to view-type id 2 and builds a FilterViewHolder for that id, wiring
 * both into the base adapter when the adapter is constructed; any other item class throws.
 */
package com.ixravia.epal.onpocket.ui.adapter.generated

import android.view.ViewGroup
import com.ixravia.android.emptyrecyclerview.adapter.RecyclerAdapter
import com.ixravia.android.emptyrecyclerview.viewholder.ItemTypeCheck
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBuilder
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderFactory
import com.ixravia.epal.onpocket.ui.adapter.viewholder.FilterViewHolder
import com.ixravia.epal.onpocket.ui.adapter.wrapper.FilterWrapper

abstract class FiltersAdapterGenerated : RecyclerAdapter() {
	protected open val typeCheck: ItemTypeCheck = object :ItemTypeCheck{
		// Throws a plain Exception for any object that is not a FilterWrapper, so items of any
		// other class fail here.
		override fun getType(obj: Any): Int = when (obj) {
			is FilterWrapper -> 2
			else -> throw Exception("Invalid type")
		}
	}

	/**
	* Builders
	*/
	private val filterViewHolderBuilder = object:ViewHolderBuilder{
		override fun buildViewHolder(parent: ViewGroup): ViewHolderBase {
			return FilterViewHolder(parent)
		}
	}

	init {
		setup()
	}

	protected open fun setup(){
		val factory = ViewHolderFactory()
		// Id 2 must equal the value getType returns for FilterWrapper; changing one without the
		// other breaks the pairing.
		factory.registerViewHolderBuilder(2, filterViewHolderBuilder)
		setViewHolderFactory(factory)
		setItemTypeCheck(typeCheck)
	}

	companion object {
		private const val TAG = "FiltersAdapterGenerated"
	}
}
