/*
 * Base fragment for the reports list. It shows fragment_reports, builds a ReportAdapter with an
 * empty list in setup, and sends its requests through BusHelper. Subclasses call
 * sendGetReportsAction or sendResendPendingReportsAction. The fragment subscribes to
 * OnReportsEvent and OnResendPendingReportsEvent, and each one is forwarded on the main thread to
 * an abstract handler. The fragment listens only between onResume and onPause.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetReportsAction
import com.ixravia.epal.onpocket.business.action.ResendPendingReportsAction
import com.ixravia.epal.onpocket.business.event.OnReportsEvent
import com.ixravia.epal.onpocket.business.event.OnResendPendingReportsEvent
import com.ixravia.epal.onpocket.ui.adapter.ReportAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class ReportsFragmentGenerated protected constructor() : FragmentBase() {
    /**
     * Assigned in setupRecyclerView. Reading it before setup has run throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mAdapter: ReportAdapter

    override fun getMainLayoutRes(): Int = R.layout.fragment_reports

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        // Runs after super.setup, so the base setup is finished before the adapter is created.
        setupRecyclerView()
    }

    public override fun onResume() {
        super.onResume()
        BusHelper.register(this)
    }

    public override fun onPause() {
        super.onPause()
        BusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    abstract fun handleOnReportsEvent(event: OnReportsEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportsEvent(event: OnReportsEvent) {
        handleOnReportsEvent(event)
    }

    abstract fun handleOnResendPendingReportsEvent(event: OnResendPendingReportsEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResendPendingReportsEvent(event: OnResendPendingReportsEvent) {
        handleOnResendPendingReportsEvent(event)
    }

    protected fun sendGetReportsAction(): GetReportsAction {
        val action = GetReportsAction()
        BusHelper.post(action)
        return action
    }

    protected fun sendResendPendingReportsAction(): ResendPendingReportsAction {
        val action = ResendPendingReportsAction()
        BusHelper.post(action)
        return action
    }

    /**
     * Open so subclasses can extend it. An override that skips this body must still assign
     * mAdapter, or later reads fail. The adapter starts with an empty ArrayList rather than with
     * no list.
     */
    protected open fun setupRecyclerView() {
        mAdapter = ReportAdapter()
        mAdapter.updateDataSet(ArrayList())
    }

    companion object {
        private val TAG = "ReportsFragmentGenerated"
    }
}
