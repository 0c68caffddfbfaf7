/*
 * Lists the user's reports. On each resume, pending reports are resent first. When the resend
 * event arrives, a get-reports action is sent and stored. Only the reports event that matches that
 * stored action rebuilds the list through the shared wrapper list and the adapter. The floating
 * button opens the new-report screen.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixravia.android.emptyrecyclerview.controller.EmptyRecyclerView
import com.ixravia.appbase.helper.DimensionHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.business.action.GetReportsAction
import com.ixravia.epal.onpocket.business.action.ResendPendingReportsAction
import com.ixravia.epal.onpocket.business.event.OnReportsEvent
import com.ixravia.epal.onpocket.business.event.OnResendPendingReportsEvent
import com.ixravia.epal.onpocket.model.MarginDecoration
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ReportMeWrapper
import com.ixravia.epal.onpocket.ui.fragment.generated.ReportsFragmentGenerated

class ReportsFragment : ReportsFragmentGenerated() {

    private var mGetReportsAction: GetReportsAction? = null
    private var mResendPendingReporsAction: ResendPendingReportsAction? = null
    /**
     * This list is handed to the adapter through updateDataSet. It is cleared and refilled on
     * every matching reports event.
     */
    private val mWrappers: MutableList<Any> = mutableListOf()

    private val onClickListener = View.OnClickListener { v ->
        when (v) {
            // The clicked view is compared with the button found in the current view, and any
            // other view does nothing.
            requireView().findViewById<FloatingActionButton>(R.id.fab_add_report) -> {
                navigationHelper.navigateToNewReportFragment(appCompatActivity)
            }
        }
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        requireView().findViewById<FloatingActionButton>(R.id.fab_add_report).setOnClickListener(onClickListener)
    }

    override fun onResume() {
        super.onResume()
        // This only starts the resend; the list fetch waits for its completion event.
        mResendPendingReporsAction = sendResendPendingReportsAction()
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView)
            .addItemDecoration(MarginDecoration(appCompatActivity, R.dimen.space_item_decoration_margin))
        requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).adapter = mAdapter
        // Start, top and end padding stay unchanged, and only the bottom padding becomes 90 dp
        // converted to pixels.
        requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).setPaddingRelative(
            requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).paddingStart,
            requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).paddingTop,
            requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).paddingEnd,
            DimensionHelper.dpToPx(requireContext(), 90, false)
        )
    }

    override fun handleOnReportsEvent(event: OnReportsEvent) {
        if (mGetReportsAction == event.action) {
            // Clearing first means a null or empty result leaves the adapter with no rows instead
            // of stale ones.
            mWrappers.clear()
            if (!event.reports.isNullOrEmpty()) {
                event.reports?.let { reports ->
                    mWrappers.addAll(
                        reports.map { report -> ReportMeWrapper(report) }
                    )
                }
            }
            mAdapter.updateDataSet(mWrappers)
            // notifyDataSetChanged rebinds every row, because the whole list is replaced each
            // time.
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun handleOnResendPendingReportsEvent(event: OnResendPendingReportsEvent) {
        // Every resend event, whatever its action, starts a fresh fetch. Replacing the stored
        // action also makes any earlier fetch's response be ignored.
        mGetReportsAction = sendGetReportsAction()
    }

    companion object {
        const val TAG = "ReportsFragment"

        fun newInstance(): ReportsFragment {
            return ReportsFragment()
        }
    }

}
