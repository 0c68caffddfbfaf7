/*
 * Adds filtering to the generated expenses adapter: each getFilter call creates a new
 * ExpensesFilter over a copy of the current dataSet and an empty list.
 */
package com.ixravia.epal.onpocket.ui.adapter

import android.widget.Filter
import android.widget.Filterable
import com.ixravia.android.emptyrecyclerview.adapter.SelectableRecyclerAdapter
import com.ixravia.epal.onpocket.model.ExpensesFilter
import com.ixravia.epal.onpocket.ui.adapter.generated.ExpensesAdapterGenerated

/**
 *  Expenses RecyclerAdapter.
 */
@Suppress("unused")
class ExpensesAdapter(onItemSelectedListener: SelectableRecyclerAdapter.OnItemSelectedListener?) :
        ExpensesAdapterGenerated(onItemSelectedListener), Filterable {

    private lateinit var filter: ExpensesFilter

    override fun getFilter(): Filter {

        // dataSet!! throws if there is no data yet; toMutableList hands the filter its own list,
        // detached from the adapter's.
        this.filter = ExpensesFilter(this, this.dataSet!!.toMutableList(), ArrayList())

        return filter
    }


    companion object {
        const val TAG = "ExpensesAdapter"
    }
}
