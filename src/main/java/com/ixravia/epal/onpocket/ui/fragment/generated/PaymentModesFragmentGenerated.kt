/*
 * Base for the payment modes screen, which reads and updates the current user over the bus. A
 * subclass calls sendGetMyUserAction to load the user and sendUpdateUserAction with an edited
 * UserModel to save it. The answers come back as OnMyUserEvent and OnUpdateUserEvent, each
 * forwarded on the main thread to its own abstract handler. Errors go to handleOnErrorEvent, and
 * all three subscriptions are live only from onResume to onPause.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.action.UpdateUserAction
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnUpdateUserEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("UNUSED_PARAMETER")
abstract class PaymentModesFragmentGenerated :
        FragmentBase() {

    companion object {
        private const val TAG = "PaymentModesFragmentGenerated"
        
        
    }

    
    
    

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        
        
    }

    override fun onResume() {
        super.onResume()

		// Called after super.onResume, so the base class finishes its own resume work before this
		// instance starts taking events.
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
     * Kept apart from onMyUserEvent so a subclass can tell a loaded user from the reply to a save.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserEvent(event: OnUpdateUserEvent) {
        handleOnUpdateUserEvent(event)
    }

    

    abstract fun handleOnMyUserEvent(event: OnMyUserEvent): Unit

    abstract fun handleOnUpdateUserEvent(event: OnUpdateUserEvent): Unit

    

    protected fun sendGetMyUserAction(): GetMyUserAction {
        val action = GetMyUserAction()
        BusHelper.post(action)
        return action
    }

    /**
     * Posts the model as passed. The returned action is the same object that was put on the bus.
     */
    protected fun sendUpdateUserAction(updatedUser: UserModel): UpdateUserAction {
        val action = UpdateUserAction(updatedUser)
        BusHelper.post(action)
        return action
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_payment_modes
    }
}
