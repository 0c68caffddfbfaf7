/*
 * Forms the base of a screen that lists items through an AboutAdapter and answers app-list and
 * error events from the bus. setup creates the adapter with an empty data set. The fragment is
 * registered with BusHelper only from onResume to onPause, so the Subscribe handlers run on the
 * main thread only in that window. A subclass asks for data with sendGetAppListAction and must
 * implement handleOnAppListEvent to use the reply.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle

import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetAppListAction
import com.ixravia.epal.onpocket.business.event.OnAppListEvent
import com.ixravia.epal.onpocket.ui.adapter.AboutAdapter

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class AboutFragmentGenerated protected constructor() : FragmentBase() {

    // region Fields

    protected lateinit var mAdapter: AboutAdapter

    // endregion

    // region Overriding Methods

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        // mAdapter is lateinit, so any read of it before this call throws
        // UninitializedPropertyAccessException.
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause keeps event delivery limited to the time
        // the fragment is resumed.
        BusHelper.register(this)
    }

    override fun onPause() {
        super.onPause()
        BusHelper.unregister(this)
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_about
    }

    // endregion

    // region Event Handling

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        // Errors go to handleOnErrorEvent, which this class does not declare, so the shared
        // handling lives in FragmentBase.
        handleOnErrorEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppListEvent(event: OnAppListEvent) {
        handleOnAppListEvent(event)
    }

    abstract fun handleOnAppListEvent(event: OnAppListEvent)

    // endregion

    // region Send Action

    protected fun sendGetAppListAction(): GetAppListAction {
        val action = GetAppListAction()
        // The method returns the posted instance so that a caller can keep a reference to the
        // exact action it sent.
        BusHelper.post(action)
        return action
    }

    // endregion

    // region Setup RecyclerView

    protected open fun setupRecyclerView() {
        // This method is open, and any override must still assign mAdapter, or later reads throw.
        mAdapter = AboutAdapter()
        mAdapter.setup()
        mAdapter.updateDataSet(ArrayList())
    }

    // endregion

    companion object {
        private const val TAG = "AboutFragmentGenerated"
    }
}
