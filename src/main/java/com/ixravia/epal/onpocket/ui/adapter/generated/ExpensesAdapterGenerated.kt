/*
 * Sets up a selectable expenses list with four row kinds: plain, manager and employee expense
 * rows, plus section headers. The type check gives each wrapper class a number from 0 to 3, and
 * setup registers a builder under the same number, so the base adapter maps an item to a number
 * and the number to a new holder. The three expense holders receive the selection listener and
 * selectionHolder, while section holders get only the parent view. Everything is installed once
 * from the constructor.
 */
package com.ixravia.epal.onpocket.ui.adapter.generated

import android.view.ViewGroup

import com.ixravia.android.emptyrecyclerview.adapter.SelectableRecyclerAdapter
import com.ixravia.android.emptyrecyclerview.viewholder.ItemTypeCheck
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBuilder
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderFactory
import com.ixravia.epal.onpocket.ui.adapter.viewholder.EmployeeExpenseViewHolder
import com.ixravia.epal.onpocket.ui.adapter.viewholder.ExpenseViewHolder
import com.ixravia.epal.onpocket.ui.adapter.viewholder.ManagerExpenseViewHolder
import com.ixravia.epal.onpocket.ui.adapter.viewholder.SectionViewHolder
import com.ixravia.epal.onpocket.ui.adapter.wrapper.EmployeeExpenseWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ExpenseWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ManagerExpenseWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.SectionWrapper

abstract class ExpensesAdapterGenerated(onItemSelectedListener: SelectableRecyclerAdapter.OnItemSelectedListener?) : SelectableRecyclerAdapter(onItemSelectedListener) {
    // Items are matched by their wrapper type
    protected open val typeCheck : ItemTypeCheck = object : ItemTypeCheck {
        override fun getType(obj: Any) : Int {
            // The subject form of when tests the branches in order and returns the first match, so
            // an item that is both an ExpenseWrapper and another listed type gets 0.
            return when (obj) {
                is ExpenseWrapper -> {
                    0
                }
                is ManagerExpenseWrapper -> {
                    1
                }
                is EmployeeExpenseWrapper -> {
                    2
                }
                is SectionWrapper -> {
                    3
                } else -> {
                    // Any other item has no view type here and throws.
                    throw Exception("Invalid type")
                }
            }
        }
    }
    private val expenseViewHolderBuilder = object : ViewHolderBuilder {
        override fun buildViewHolder(parent: ViewGroup) : ViewHolderBase {
            // Both the listener and selectionHolder must be non-null when an expense row is built,
            // since !! throws NullPointerException otherwise. The manager and employee builders
            // share this rule.
            return ExpenseViewHolder(parent, onItemSelectedListener!!, selectionHolder!!)
        }
    }
    private val managerExpenseViewHolderBuilder = object : ViewHolderBuilder {
        override fun buildViewHolder(parent: ViewGroup) : ViewHolderBase {
            return ManagerExpenseViewHolder(parent, onItemSelectedListener!!, selectionHolder!!)
        }
    }
    private val employeeExpenseViewHolderBuilder = object : ViewHolderBuilder {
        override fun buildViewHolder(parent: ViewGroup) : ViewHolderBase {
            return EmployeeExpenseViewHolder(parent, onItemSelectedListener!!, selectionHolder!!)
        }
    }
    private val sectionViewHolderBuilder = object : ViewHolderBuilder {
        override fun buildViewHolder(parent: ViewGroup) : ViewHolderBase {
            // Section holders are built from the parent alone and are not given the listener or
            // selectionHolder, so they are built even when those are null.
            return SectionViewHolder(parent)
        }
    }

    /**
     * Kept after the builders, because initializers run in source order and setup must see them
     * all set.
     */
    init {
        setup()
    }

    protected open fun setup() {
        val viewHolderFactory = ViewHolderFactory()
        viewHolderFactory.registerViewHolderBuilder(0, expenseViewHolderBuilder)
        viewHolderFactory.registerViewHolderBuilder(1, managerExpenseViewHolderBuilder)
        viewHolderFactory.registerViewHolderBuilder(2, employeeExpenseViewHolderBuilder)
        viewHolderFactory.registerViewHolderBuilder(3, sectionViewHolderBuilder)

        setViewHolderFactory(viewHolderFactory)
        setItemTypeCheck(typeCheck)
    }

    companion object {
        private const val TAG = "ExpensesAdapterGenerated"
    }
}
