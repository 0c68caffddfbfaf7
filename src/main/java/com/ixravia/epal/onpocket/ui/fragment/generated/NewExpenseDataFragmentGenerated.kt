/*
 * Base class for the data step of a new expense: it supplies the fragment_new_expense_data layout
 * and forwards any OnErrorEvent it receives on the main thread to the inherited
 * handleOnErrorEvent.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * <p><b>Class generated, should not be modified manually!</b></p>
 */
abstract class NewExpenseDataFragmentGenerated protected constructor() : FragmentBase() {

    companion object {

        private val TAG = NewExpenseDataFragmentGenerated::class.java.simpleName

    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

    }

    /**
     * This is delivered only once the fragment is registered on the bus, and this class itself
     * does not register it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_new_expense_data
    }

}
