/*
 * Abstract base for a selectable row. It hands the parent, item_expense, the
 * OnItemSelectedListener and the SelectionHolder directly to ViewHolderBase, so selection
 * behaviour comes from there. It does not override findViews, so ViewHolderBase's own version
 * runs, and binding is left entirely to the subclass.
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
 * ViewHolder for displaying ExpenseWrapper Objects.
 */
public abstract class ExpenseViewHolderGenerated(parent: ViewGroup,
                                                  onItemSelectedListener: SelectableRecyclerAdapter.OnItemSelectedListener,
                                                  selectionHolder: SelectionHolder)
    : ViewHolderBase(parent, R.layout.item_expense, onItemSelectedListener, selectionHolder) {

    companion object {
        private val TAG = "ExpenseViewHolderGenerated"
    }

}
