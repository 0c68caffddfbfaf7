/*
 * Links ExpenseTypeWrapper items to id 2 and a builder that creates an ExpenseTypeViewHolder,
 * installing a fresh factory and the type check on the base adapter from init.
 */
package com.ixravia.epal.onpocket.ui.adapter.generated

import android.view.ViewGroup
import com.ixravia.android.emptyrecyclerview.adapter.RecyclerAdapter
import com.ixravia.android.emptyrecyclerview.viewholder.ItemTypeCheck
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBuilder
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderFactory
import com.ixravia.epal.onpocket.ui.adapter.viewholder.ExpenseTypeViewHolder
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ExpenseTypeWrapper

abstract class ValidationSummaryAdapterGenerated : RecyclerAdapter() {
	/**
	 * Open so a subclass may supply its own check; any item other than an ExpenseTypeWrapper
	 * throws.
	 */
	protected open val typeCheck: ItemTypeCheck = object :ItemTypeCheck{
		override fun getType(obj: Any): Int = when (obj) {
			is ExpenseTypeWrapper -> 2
			else -> throw Exception("Invalid type")
		}
	}

	/**
	* Builders
	*/
	private val expenseTypeViewHolderBuilder = object:ViewHolderBuilder{
		override fun buildViewHolder(parent: ViewGroup): ViewHolderBase {
			return ExpenseTypeViewHolder(parent)
		}
	}

	init {
		setup()
	}

	protected open fun setup(){
		val factory = ViewHolderFactory()
		// Id 2 is also used in FiltersAdapterGenerated without clashing, because each adapter
		// builds and installs its own factory in setup.
		factory.registerViewHolderBuilder(2, expenseTypeViewHolderBuilder)
		setViewHolderFactory(factory)
		setItemTypeCheck(typeCheck)
	}

	companion object {
		private const val TAG = "ValidationSummaryAdapterGenerated"
	}
}
