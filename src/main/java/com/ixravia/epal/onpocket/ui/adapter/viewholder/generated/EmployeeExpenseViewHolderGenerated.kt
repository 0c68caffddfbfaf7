/*
 * Abstract base for a selectable row. It hands the parent, item_employee_expense, the
 * OnItemSelectedListener and the SelectionHolder from its constructor straight to ViewHolderBase.
 * Any selection behaviour therefore comes from ViewHolderBase and from what the adapter supplies,
 * not from this class.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder.generated

import android.view.ViewGroup

import com.ixravia.android.emptyrecyclerview.adapter.SelectableRecyclerAdapter
import com.ixravia.android.emptyrecyclerview.data.SelectionHolder
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.epal.onpocket.R

/**
 * ** Generated Code **
 *
 * ViewHolder for displaying EmployeeExpenseWrapper Objects.
 */
public abstract class EmployeeExpenseViewHolderGenerated(parent: ViewGroup,
                                                          onItemSelectedListener: SelectableRecyclerAdapter.OnItemSelectedListener,
                                                          selectionHolder: SelectionHolder)
    : ViewHolderBase(parent, R.layout.item_employee_expense, onItemSelectedListener, selectionHolder) {

    /**
     * Empty override: no views are looked up or cached here, so subclasses must read any view they
     * bind from itemView.
     */
    override fun findViews() {

    }

    companion object {
        private val TAG = "EmployeeExpenseViewHolderGenerated"
    }

}
