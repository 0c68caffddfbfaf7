/*
 * Reads the myUser, otherUser and licensePlate strings from the fragment arguments during setup
 * for subclasses to use. It forwards bus error events to the inherited error handler on the main
 * thread and supplies the concession dialog layout.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.DialogFragmentBase
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class ConcessionDialogFragmentGenerated : DialogFragmentBase() {

    protected var myUser: String = ""
    protected var otherUser: String = ""
    protected var licensePlate: String = ""

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        val extraArgs = this.arguments

        if (extraArgs != null) {
            // Each key is read on its own, and the ARG_ constants below must be used as the keys
            // for the values to arrive. When arguments are null, all three fields keep their empty
            // defaults.
            myUser = BundleHelper.getString(extraArgs, ARG_MYUSER)
            otherUser = BundleHelper.getString(extraArgs, ARG_OTHERUSER)
            licensePlate = BundleHelper.getString(extraArgs, ARG_LICENSEPLATE)

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    // <editor-fold defaultstate="collapsed" desc="Resources">

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_concession_dialog
    }

    // </editor-fold>

    companion object {
        private const val TAG = "ConcessionDialogFragmentGenerated"

        const val ARG_MYUSER = "myUser"
        const val ARG_OTHERUSER = "otherUser"
        const val ARG_LICENSEPLATE = "licensePlate"
    }

}
