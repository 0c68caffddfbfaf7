/*
 * Base class for the location-picker step of a new report, with the
 * fragment_new_report_location_picker layout. A subclass calls sendGetPoisAction to post a
 * GetPoisAction, which takes no arguments, through BusHelper. OnPoisEvent and OnErrorEvent are
 * received on the main thread and passed to the abstract handleOnPoisEvent and to the inherited
 * handleOnErrorEvent. Bus registration is limited to the span from onResume to onPause.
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

/**
 * <p><b>Class generated, should not be modified manually!</b></p>
 */
abstract class NewReportLocationPickerFragmentGenerated protected constructor() : FragmentBase() {

    companion object {

        private val TAG = NewReportLocationPickerFragmentGenerated::class.java.simpleName

    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

    }

    override fun onResume() {
        super.onResume()


        // Registered once per resume and unregistered in onPause, so the picker handles events
        // only while it is on screen and resumed.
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
     * The posted action is returned so a subclass can keep the request object if it needs to.
     */
    protected fun sendGetPoisAction(): GetPoisAction {
        val action = GetPoisAction()
        BusHelper.post(action)
        return action
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_new_report_location_picker
    }

}
