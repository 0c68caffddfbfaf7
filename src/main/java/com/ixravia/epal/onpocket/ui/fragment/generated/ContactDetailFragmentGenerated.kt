/*
 * Base for a contact detail screen. Setup takes the userEmail argument, and subclasses post
 * requests for a user by email and for the current user, receiving both results through abstract
 * handlers on the main thread. The bus subscription exists only from onResume to onPause. The two
 * results arrive as separate events, and this class fixes no order between them.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.action.GetUserAction
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnUserEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class ContactDetailFragmentGenerated : FragmentBase() {

    /**
     * Empty when no arguments were supplied; passing it to sendGetUserAction then sends an empty
     * email.
     */
    protected var userEmail: String = ""

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        val extraArgs = this.arguments

        if (extraArgs != null) {
            userEmail = BundleHelper.getString(extraArgs, ARG_USEREMAIL)

        }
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

    abstract fun handleOnUserEvent(event: OnUserEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(event: OnUserEvent) {
        handleOnUserEvent(event)
    }

    abstract fun handleOnMyUserEvent(event: OnMyUserEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyUserEvent(event: OnMyUserEvent) {
        handleOnMyUserEvent(event)
    }

    // <editor-fold defaultstate="collapsed" desc="Communication">

    protected fun sendGetUserAction(employeeEmail: String): GetUserAction {
        // The email is passed to the action as received, so blank or malformed values reach
        // whatever handles GetUserAction.
        val action = GetUserAction(employeeEmail)

        BusHelper.post(action)

        return action
    }

    protected fun sendGetMyUserAction(): GetMyUserAction {
        val action = GetMyUserAction()

        BusHelper.post(action)

        return action
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Resources">

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_contact_detail
    }

    // </editor-fold>

    companion object {
        private const val TAG = "ContactDetailFragmentGenerated"

        /**
         * Setup reads the email only under this key, so callers must use it when putting the email
         * into the arguments bundle.
         */
        const val ARG_USEREMAIL = "userEmail"
    }

}
