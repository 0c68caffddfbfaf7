/*
 * Routes ReportMeWrapper items to id 16 and registers a builder that makes a ReportMeViewHolder
 * for that id, installing the factory and type check on the base adapter when constructed.
 */
package com.ixravia.epal.onpocket.ui.adapter.generated

import android.view.ViewGroup
import com.ixravia.android.emptyrecyclerview.adapter.RecyclerAdapter
import com.ixravia.android.emptyrecyclerview.viewholder.ItemTypeCheck
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBuilder
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderFactory
import com.ixravia.epal.onpocket.ui.adapter.viewholder.ReportMeViewHolder
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ReportMeWrapper

abstract class ReportAdapterGenerated : RecyclerAdapter() {
	protected open val typeCheck: ItemTypeCheck = object :ItemTypeCheck{
		// Only ReportMeWrapper is recognized; every other object makes getType throw.
		override fun getType(obj: Any): Int = when (obj) {
			is ReportMeWrapper -> 16
			else -> throw Exception("Invalid type")
		}
	}

	/**
	* Builders
	*/
	private val reportMeViewHolderBuilder = object:ViewHolderBuilder{
		override fun buildViewHolder(parent: ViewGroup): ViewHolderBase {
			return ReportMeViewHolder(parent)
		}
	}

	/**
	 * Setup is called in init, after typeCheck and the builder are initialized above, so both are
	 * non-null when registered.
	 */
	init {
		setup()
	}

	protected open fun setup(){
		val factory = ViewHolderFactory()
		// Key 16 must match what getType returns for ReportMeWrapper.
		factory.registerViewHolderBuilder(16, reportMeViewHolderBuilder)
		setViewHolderFactory(factory)
		setItemTypeCheck(typeCheck)
	}

	companion object {
		private const val TAG = "ReportAdapterGenerated"
	}
}
