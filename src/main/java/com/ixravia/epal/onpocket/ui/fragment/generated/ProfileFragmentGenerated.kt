/*
 * Base for the profile screen, which loads the current user and logout details over the bus.
 * sendGetMyUserAction and sendGetLogoutDetailsAction each post a fresh action. The results arrive
 * as OnMyUserEvent and OnLogoutDetailsAndroidEvent and are forwarded on the main thread to the
 * matching abstract handler, with errors going to handleOnErrorEvent. All subscriptions are active
 * only between onResume and onPause.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetLogoutDetailsAction
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.event.OnLogoutDetailsAndroidEvent
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("UNUSED_PARAMETER")
abstract class ProfileFragmentGenerated :
        FragmentBase() {

    companion object {
        private const val TAG = "ProfileFragmentGenerated"
        
        
    }

    
    
    

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        
        
    }

    override fun onResume() {
        super.onResume()

		// Every onResume registers and every onPause unregisters, which keeps the two calls
		// balanced across repeated pause and resume cycles.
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

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so the handler may update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutDetailsAndroidEvent(event: OnLogoutDetailsAndroidEvent) {
        handleOnLogoutDetailsAndroidEvent(event)
    }

    

    abstract fun handleOnMyUserEvent(event: OnMyUserEvent): Unit

    abstract fun handleOnLogoutDetailsAndroidEvent(event: OnLogoutDetailsAndroidEvent): Unit

    

    protected fun sendGetMyUserAction(): GetMyUserAction {
        val action = GetMyUserAction()
        BusHelper.post(action)
        return action
    }

    /**
     * Returns the posted action, as the other send helpers do.
     */
    protected fun sendGetLogoutDetailsAction(): GetLogoutDetailsAction {
        val action = GetLogoutDetailsAction()
        BusHelper.post(action)
        return action
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_profile
    }
}
