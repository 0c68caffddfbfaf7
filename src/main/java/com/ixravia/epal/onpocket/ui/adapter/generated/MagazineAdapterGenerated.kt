/*
 * Pairs two item wrapper classes with their own view holders under ids 17 and 18. The type check
 * turns an item into an id, and setup registers one builder per id in a new factory. Setup then
 * hands both the factory and the type check to the base adapter from init.
 */
package com.ixravia.epal.onpocket.ui.adapter.generated

import android.view.ViewGroup
import com.ixravia.android.emptyrecyclerview.adapter.RecyclerAdapter
import com.ixravia.android.emptyrecyclerview.viewholder.ItemTypeCheck
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBuilder
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderFactory
import com.ixravia.epal.onpocket.ui.adapter.viewholder.HighlightedMagazineViewHolder
import com.ixravia.epal.onpocket.ui.adapter.viewholder.MagazineViewHolder
import com.ixravia.epal.onpocket.ui.adapter.wrapper.HighlightedMagazineWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.MagazineWrapper

abstract class MagazineAdapterGenerated : RecyclerAdapter() {
	protected open val typeCheck: ItemTypeCheck = object :ItemTypeCheck{
		// Branches are tested in order, so a HighlightedMagazineWrapper is matched before the
		// MagazineWrapper check; anything else throws.
		override fun getType(obj: Any): Int = when (obj) {
			is HighlightedMagazineWrapper -> 17
			is MagazineWrapper -> 18
			else -> throw Exception("Invalid type")
		}
	}

	/**
	* Builders
	*/
	private val highlightedMagazineViewHolderBuilder = object:ViewHolderBuilder{
		override fun buildViewHolder(parent: ViewGroup): ViewHolderBase {
			return HighlightedMagazineViewHolder(parent)
		}
	}
	private val magazineViewHolderBuilder = object:ViewHolderBuilder{
		override fun buildViewHolder(parent: ViewGroup): ViewHolderBase {
			return MagazineViewHolder(parent)
		}
	}

	/**
	 * Setup runs here, after the property initializers above it, so typeCheck and both builders
	 * already exist when they are registered.
	 */
	init {
		setup()
	}

	protected open fun setup(){
		val factory = ViewHolderFactory()
		factory.registerViewHolderBuilder(17, highlightedMagazineViewHolderBuilder)
		factory.registerViewHolderBuilder(18, magazineViewHolderBuilder)
		setViewHolderFactory(factory)
		setItemTypeCheck(typeCheck)
	}

	companion object {
		private const val TAG = "MagazineAdapterGenerated"
	}
}
