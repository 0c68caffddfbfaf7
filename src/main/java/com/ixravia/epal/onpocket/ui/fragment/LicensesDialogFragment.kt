/*
 * Shows a dialog listing third-party library licenses in a vertical list. setup first builds the
 * adapter and attaches it to the recycler view, then fills it with a fixed list of entries.
 * onResume widens the dialog to full width each time it returns to the foreground.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixravia.android.emptyrecyclerview.controller.EmptyRecyclerView
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.model.LicenseElement
import com.ixravia.epal.onpocket.ui.adapter.LicensesAdapter
import com.ixravia.epal.onpocket.ui.fragment.generated.LicensesDialogFragmentGenerated

class LicensesDialogFragment : LicensesDialogFragmentGenerated() {

    private lateinit var mAdapter: LicensesAdapter

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        // This must run before setLicenses, which writes into mAdapter; reading that lateinit
        // field before it is assigned throws.
        setupRecyclerView()
        setLicenses()
    }

    override fun onResume() {
        super.onResume()

        setDialogFullWidth()
    }

    private fun setLicenses() {
        // Entries appear in the list in the order they are added below.
        val licenses = mutableListOf<LicenseElement>()

        LicenseElement(
            "EventBus",
            "Copyright 2015 greenrobot",
            "Apache License v2.0",
            "http://www.apache.org/licenses/LICENSE-2.0.html"
        ).apply { licenses.add(this) }
        LicenseElement(
            "OKHttp",
            "Copyright 2016 Square, Inc.",
            "Apache License v2.0",
            "http://www.apache.org/licenses/LICENSE-2.0.html"
        ).apply { licenses.add(this) }
        LicenseElement(
            "Glide",
            "Copyright 2015 Sam Judd",
            "BSD, part MIT and Apache v2.0",
            "https://github.com/bumptech/glide/blob/master/LICENSE"
        ).apply { licenses.add(this) }

        // Updates adapter data set and notifies it of any changes
        mAdapter.updateDataSet(licenses.toMutableList())
        // The whole data set is replaced at once, so a full refresh is used rather than per-item
        // notifications.
        mAdapter.notifyDataSetChanged()
    }

    fun setupRecyclerView() {
        mAdapter = LicensesAdapter()

        // view!! throws if this runs before the fragment's view exists, so it is only called from
        // setup.
        view!!.findViewById<EmptyRecyclerView>(R.id.recyclerView).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = mAdapter
        }
    }

    companion object {

        const val TAG = "LicensesDialogFragment"

        fun newInstance() = LicensesDialogFragment()
    }
}
