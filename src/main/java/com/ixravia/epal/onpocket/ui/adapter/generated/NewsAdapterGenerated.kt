/*
 * Builds the adapter for three item kinds: NewsWrapper, NewsContentWrapper and AttachmentsWrapper
 * map to ids 8, 9 and 10. Each id gets a builder that creates the matching view holder from the
 * parent ViewGroup. Setup runs once from init, filling a fresh factory and installing it alongside
 * the type check; an item of any other class throws in getType.
 */
package com.ixravia.epal.onpocket.ui.adapter.generated

import android.view.ViewGroup
import com.ixravia.android.emptyrecyclerview.adapter.RecyclerAdapter
import com.ixravia.android.emptyrecyclerview.viewholder.ItemTypeCheck
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBuilder
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderFactory
import com.ixravia.epal.onpocket.ui.adapter.viewholder.AttachmentsViewHolder
import com.ixravia.epal.onpocket.ui.adapter.viewholder.NewsContentViewHolder
import com.ixravia.epal.onpocket.ui.adapter.viewholder.NewsViewHolder
import com.ixravia.epal.onpocket.ui.adapter.wrapper.AttachmentsWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.NewsContentWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.NewsWrapper

abstract class NewsAdapterGenerated : RecyclerAdapter() {
	protected open val typeCheck: ItemTypeCheck = object :ItemTypeCheck{
		// Each returned id must match a key registered in setup; for example, an
		// AttachmentsWrapper yields 10, which setup binds to attachmentsViewHolderBuilder.
		override fun getType(obj: Any): Int = when (obj) {
			is NewsWrapper -> 8
			is NewsContentWrapper -> 9
			is AttachmentsWrapper -> 10
			else -> throw Exception("Invalid type")
		}
	}

	/**
	* Builders
	*/
	private val newsViewHolderBuilder = object:ViewHolderBuilder{
		// Each call returns a new NewsViewHolder for the given parent; the other two builders work
		// the same way.
		override fun buildViewHolder(parent: ViewGroup): ViewHolderBase {
			return NewsViewHolder(parent)
		}
	}
	private val newsContentViewHolderBuilder = object:ViewHolderBuilder{
		override fun buildViewHolder(parent: ViewGroup): ViewHolderBase {
			return NewsContentViewHolder(parent)
		}
	}
	private val attachmentsViewHolderBuilder = object:ViewHolderBuilder{
		override fun buildViewHolder(parent: ViewGroup): ViewHolderBase {
			return AttachmentsViewHolder(parent)
		}
	}

	init {
		setup()
	}

	/**
	 * Open so a subclass can change the registrations; it is invoked from this class's init,
	 * before any subclass property initializers run.
	 */
	protected open fun setup(){
		val factory = ViewHolderFactory()
		factory.registerViewHolderBuilder(8, newsViewHolderBuilder)
		factory.registerViewHolderBuilder(9, newsContentViewHolderBuilder)
		factory.registerViewHolderBuilder(10, attachmentsViewHolderBuilder)
		setViewHolderFactory(factory)
		setItemTypeCheck(typeCheck)
	}

	companion object {
		private const val TAG = "NewsAdapterGenerated"
	}
}
