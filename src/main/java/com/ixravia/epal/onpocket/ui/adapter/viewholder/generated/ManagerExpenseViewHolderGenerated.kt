/*
 * Builds an abstract holder on item_manager_expense that also hands ViewHolderBase a selection
 * listener and a SelectionHolder, so its rows are created with selection support.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder.generated

import android.view.ViewGroup

import com.ixravia.android.emptyrecyclerview.adapter.SelectableRecyclerAdapter
import com.ixravia.android.emptyrecyclerview.data.SelectionHolder
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.epal.onpocket.R

/**
 * All three constructor arguments go straight to ViewHolderBase; this class keeps no copy of the
 * listener or the selection holder.
 */
abstract class ManagerExpenseViewHolderGenerated(parent: ViewGroup,
                                                          onItemSelectedListener: SelectableRecyclerAdapter.OnItemSelectedListener,
                                                          selectionHolder: SelectionHolder)
    : ViewHolderBase(parent, R.layout.item_manager_expense, onItemSelectedListener, selectionHolder) {

    companion object {

        private const val TAG = "ManagerExpenseViewHolderGenerated"
    }
}
