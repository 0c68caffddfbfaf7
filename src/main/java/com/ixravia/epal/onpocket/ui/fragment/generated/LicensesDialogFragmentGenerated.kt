/*
 * Abstract base for a licenses dialog that supplies its layout and forwards bus errors to
 * handleOnErrorEvent on the main thread.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.DialogFragmentBase
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class LicensesDialogFragmentGenerated protected constructor() : DialogFragmentBase() {

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

    }

    /**
     * Delivered only while this instance is registered with the bus; no registration happens in
     * this class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_licenses_dialog
    }

    companion object {

        private val TAG = LicensesDialogFragmentGenerated::class.java.simpleName
    }
}
