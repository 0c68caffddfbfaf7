/*
 * Abstract base for a feed screen: a subclass posts GetFeedsAction through sendGetFeedsAction and
 * receives OnFeedsEvent in handleOnFeedsEvent on the main thread. It listens on the bus only while
 * resumed, registering in onResume and unregistering in onPause.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetFeedsAction
import com.ixravia.epal.onpocket.business.event.OnFeedsEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class EpalTvFragmentGenerated protected constructor() : FragmentBase() {

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

    }

    override fun onResume() {
        super.onResume()

        BusHelper.Companion.register(this)
    }

    override fun onPause() {
        super.onPause()

        BusHelper.Companion.unregister(this)
    }

    /**
     * Errors from the bus are forwarded to handleOnErrorEvent, inherited from FragmentBase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedsEvent(event: OnFeedsEvent) {
        handleOnFeedsEvent(event!!)
    }

    abstract fun handleOnFeedsEvent (event: OnFeedsEvent)

    /**
     * Posts a request with no parameters and returns the instance that was posted.
     */
    protected fun sendGetFeedsAction(): GetFeedsAction {
        val action = GetFeedsAction()

        BusHelper.Companion.post(action)

        return action
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_epal_tv
    }

    companion object {

        private val TAG = EpalTvFragmentGenerated::class.java.simpleName
    }
}
