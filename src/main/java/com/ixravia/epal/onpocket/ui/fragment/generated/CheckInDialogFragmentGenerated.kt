/*
 * Reads a username string from the fragment arguments during setup and keeps it for subclasses,
 * forwards error events from the event bus to the inherited error handler on the main thread, and
 * supplies the check-in dialog layout.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.DialogFragmentBase
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class CheckInDialogFragmentGenerated : DialogFragmentBase() {

    /**
     * Stays empty when the fragment has no arguments, so subclasses should read it only after
     * setup has run.
     */
    protected var username: String = ""

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        val extraArgs = this.arguments

        if (extraArgs != null) {
            username = BundleHelper.getString(extraArgs, ARG_USERNAME)

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    // <editor-fold defaultstate="collapsed" desc="Resources">

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_check_in_dialog
    }

    // </editor-fold>

    companion object {
        private const val TAG = "CheckInDialogFragmentGenerated"

        const val ARG_USERNAME = "username"
    }

}
