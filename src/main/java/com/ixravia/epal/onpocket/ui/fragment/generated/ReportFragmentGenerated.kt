/*
 * Base for the report screen. It supplies the fragment_report layout, posts GetMyUserAction
 * through sendGetMyUserAction, and forwards OnMyUserEvent to handleOnMyUserEvent on the main
 * thread. Errors go to handleOnErrorEvent, and both subscriptions hold only from onResume to
 * onPause.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("UNUSED_PARAMETER")
abstract class ReportFragmentGenerated :
        FragmentBase() {

    companion object {
        private const val TAG = "ReportFragmentGenerated"
        
        
    }

    
    
    

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        
        
    }

    override fun onResume() {
        super.onResume()

		// Balanced by the unregister call in onPause, so each resume adds one registration and
		// each pause removes it.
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

    

    abstract fun handleOnMyUserEvent(event: OnMyUserEvent): Unit

    

    /**
     * Posts a new action on every call, so repeated calls send repeated requests. The posted
     * instance is returned.
     */
    protected fun sendGetMyUserAction(): GetMyUserAction {
        val action = GetMyUserAction()
        BusHelper.post(action)
        return action
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_report
    }
}
