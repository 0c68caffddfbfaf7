/*
 * Forms the base of a screen that lists canteens through a CanteenAdapter and handles canteen and
 * error events from the bus. setup builds the adapter with an empty list, and the fragment stays
 * registered with BusHelper only between onResume and onPause. Because of that, both Subscribe
 * handlers run on the main thread and only while the fragment is resumed. A subclass starts a load
 * with sendGetCanteensAction and receives the result in handleOnCanteensEvent, which it must
 * implement.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle

import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetCanteensAction
import com.ixravia.epal.onpocket.business.event.OnCanteensEvent
import com.ixravia.epal.onpocket.ui.adapter.CanteenAdapter

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class CanteensFragmentGenerated protected constructor() : FragmentBase() {

    // region Fields

    protected lateinit var mAdapter: CanteenAdapter

    // endregion

    // region Overriding Methods

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        // Called after the base setup, this assigns the lateinit mAdapter, and any earlier read
        // throws.
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with the unregister in onPause, so a resumed fragment is never
        // registered twice.
        BusHelper.register(this)
    }

    override fun onPause() {
        super.onPause()
        BusHelper.unregister(this)
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_canteens
    }

    // endregion

    // region Event Handling

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCanteensEvent(event: OnCanteensEvent) {
        // The Subscribe method only forwards the event, and the subclass decides what to do with
        // the canteen data.
        handleOnCanteensEvent(event)
    }

    abstract fun handleOnCanteensEvent(event: OnCanteensEvent)

    // endregion

    // region Send Action

    protected fun sendGetCanteensAction(): GetCanteensAction {
        val action = GetCanteensAction()
        // The posted action is returned so that the caller can keep the instance it sent.
        BusHelper.post(action)
        return action
    }

    // endregion

    // region Setup RecyclerView

    protected open fun setupRecyclerView() {
        // Any override of this open method must still assign mAdapter before it is read.
        mAdapter = CanteenAdapter()
        mAdapter.updateDataSet(ArrayList())
    }

    // endregion

    companion object {
        private const val TAG = "CanteensFragmentGenerated"
    }
}
