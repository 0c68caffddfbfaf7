/*
 * Underlies a messages screen that requests the current user over the event bus. It reacts to two
 * events, the user reply and a user-pick event, and forwards each one on the main thread to an
 * abstract handler. Setup builds a ChatAdapter with an empty data set and keeps it in mAdapter for
 * subclasses. Bus subscriptions are active only between onResume and onPause.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnPickUserEvent
import com.ixravia.epal.onpocket.ui.adapter.ChatAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class MessagesFragmentGenerated protected constructor() : FragmentBase() {
    /**
     * Assigned only by setupRecyclerView during setup. Access before setup, or after an override
     * that skips the assignment, throws UninitializedPropertyAccessException.
     */
    protected lateinit var mAdapter: ChatAdapter

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        BusHelper.register(this)
    }

    override fun onPause() {
        super.onPause()
        BusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyUserEvent(event: OnMyUserEvent) {
        handleOnMyUserEvent(event)
    }

    abstract fun handleOnMyUserEvent(event: OnMyUserEvent)

    /**
     * There is no matching send method for OnPickUserEvent here. It is delivered whenever
     * something else posts it while this fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPickUserEvent(event: OnPickUserEvent) {
        handleOnPickUserEvent(event)
    }

    abstract fun handleOnPickUserEvent(event: OnPickUserEvent)

    protected fun sendGetMyUserAction(): GetMyUserAction {
        val action: GetMyUserAction = GetMyUserAction()
        BusHelper.post(action)
        return action
    }

    /**
     * Overrides that do not call super must assign mAdapter themselves.
     */
    protected open fun setupRecyclerView() {
        mAdapter = ChatAdapter()
        mAdapter.updateDataSet(ArrayList())
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_messages
    }

    companion object {
        private const val TAG: String = "MessagesFragmentGenerated"
    }

}
