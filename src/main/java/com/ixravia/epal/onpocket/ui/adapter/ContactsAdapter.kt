/*
 * Contacts list adapter that filters through ContactsFilter. Each getFilter call builds a new
 * filter from a copy of the current data set and an empty result list. dataSet must be non-null
 * when getFilter is called.
 */
package com.ixravia.epal.onpocket.ui.adapter

import android.widget.Filter
import android.widget.Filterable

import com.ixravia.epal.onpocket.model.ContactsFilter
import com.ixravia.epal.onpocket.ui.adapter.generated.ContactsAdapterGenerated

class ContactsAdapter : ContactsAdapterGenerated(), Filterable {

    private lateinit var filter: ContactsFilter

    companion object {
        const val TAG = "ContactsAdapter"
    }

    override fun getFilter(): Filter {
        filter = ContactsFilter(this, dataSet!!.toMutableList(), mutableListOf())
        return filter
    }

}
