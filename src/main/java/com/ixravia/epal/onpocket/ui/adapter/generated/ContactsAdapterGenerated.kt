/*
 * Gives a contacts list three row kinds. The type check sorts each item by its wrapper class into
 * 5, 6 or 7, and setup registers a view holder builder under each of those numbers, which the base
 * adapter uses to pick the holder to build. Both are installed once from the constructor, so the
 * numbers in getType and in setup must stay equal.
 */
package com.ixravia.epal.onpocket.ui.adapter.generated

import android.view.ViewGroup

import com.ixravia.android.emptyrecyclerview.adapter.RecyclerAdapter
import com.ixravia.android.emptyrecyclerview.viewholder.ItemTypeCheck
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBuilder
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderFactory
import com.ixravia.epal.onpocket.ui.adapter.viewholder.ContactViewHolder
import com.ixravia.epal.onpocket.ui.adapter.viewholder.EmployeeViewHolder
import com.ixravia.epal.onpocket.ui.adapter.viewholder.SimpleContactViewHolder
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ContactWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.EmployeeWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.SimpleContactWrapper

abstract class ContactsAdapterGenerated : RecyclerAdapter() {
    protected open val typeCheck : ItemTypeCheck = object : ItemTypeCheck {
        override fun getType(obj: Any) : Int {
            // The first matching branch wins, so an object that passes more than one check takes
            // the lower number.
            return when {
                obj is SimpleContactWrapper -> {
                    5
                }
                obj is ContactWrapper -> {
                    6
                }
                obj is EmployeeWrapper -> {
                    7
                } else -> {
                    // Items of any other class throw here rather than falling back to a default
                    // type.
                    throw Exception("Invalid type")
                }
            }
        }
    }
    private val simpleContactViewHolderBuilder = object : ViewHolderBuilder {
        override fun buildViewHolder(parent: ViewGroup) : ViewHolderBase {
            return SimpleContactViewHolder(parent)
        }
    }
    private val contactViewHolderBuilder = object : ViewHolderBuilder {
        override fun buildViewHolder(parent: ViewGroup) : ViewHolderBase {
            return ContactViewHolder(parent)
        }
    }
    private val employeeViewHolderBuilder = object : ViewHolderBuilder {
        override fun buildViewHolder(parent: ViewGroup) : ViewHolderBase {
            return EmployeeViewHolder(parent)
        }
    }

    /**
     * Runs after the three builder properties are set, because initializers run in source order,
     * so setup must not be moved above them.
     */
    init {
        setup()
    }

    protected open fun setup() {
        val viewHolderFactory = ViewHolderFactory()
        viewHolderFactory.registerViewHolderBuilder(5, simpleContactViewHolderBuilder)
        viewHolderFactory.registerViewHolderBuilder(6, contactViewHolderBuilder)
        viewHolderFactory.registerViewHolderBuilder(7, employeeViewHolderBuilder)

        setViewHolderFactory(viewHolderFactory)
        setItemTypeCheck(typeCheck)
    }

    companion object {
        private const val TAG = "ContactsAdapterGenerated"
    }
}
