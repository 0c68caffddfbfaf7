/*
 * Gives a map screen its event-bus base. Subclasses post a GetPoisAction through
 * sendGetPoisAction, and the resulting OnPoisEvent is delivered on the main thread to the abstract
 * handleOnPoisEvent. Errors go to the handleOnErrorEvent inherited from FragmentBase. The fragment
 * listens only while resumed, because it registers in onResume and unregisters in onPause.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetPoisAction
import com.ixravia.epal.onpocket.business.event.OnPoisEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class MapFragmentGenerated protected constructor() : FragmentBase() {

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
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
    fun onPoisEvent(event: OnPoisEvent) {
        handleOnPoisEvent(event)
    }

    abstract fun handleOnPoisEvent(event: OnPoisEvent)

    /**
     * Returns the posted action instance; the data itself comes back only through onPoisEvent.
     */
    protected fun sendGetPoisAction(): GetPoisAction {
        val action: GetPoisAction = GetPoisAction()
        BusHelper.post(action)
        return action
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_map
    }

    companion object {
        private const val TAG: String = "MapFragmentGenerated"
    }

}
