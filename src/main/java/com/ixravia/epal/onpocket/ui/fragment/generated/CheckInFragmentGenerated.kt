/*
 * Base for the check-in screen that talks to the business layer only through the event bus.
 * Subclasses post a lookup of a car by plate, a check-in for a car assignment and a request for
 * the current user, then receive the matching result events through abstract handlers. The
 * fragment is registered with the bus in onResume and unregistered in onPause, so replies that
 * arrive while it is paused do not reach it. Every subscriber runs on the main thread and only
 * delegates, leaving all behaviour to the subclass.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.DoCheckInAction
import com.ixravia.epal.onpocket.business.action.GetCarByPlateAction
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.event.OnCarByPlateEvent
import com.ixravia.epal.onpocket.business.event.OnDoCheckInEvent
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class CheckInFragmentGenerated : FragmentBase() {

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

    abstract fun handleOnCarByPlateEvent(event: OnCarByPlateEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCarByPlateEvent(event: OnCarByPlateEvent) {
        handleOnCarByPlateEvent(event)
    }

    abstract fun handleOnDoCheckInEvent(event: OnDoCheckInEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoCheckInEvent(event: OnDoCheckInEvent) {
        handleOnDoCheckInEvent(event)
    }

    abstract fun handleOnMyUserEvent(event: OnMyUserEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyUserEvent(event: OnMyUserEvent) {
        handleOnMyUserEvent(event)
    }

    // <editor-fold defaultstate="collapsed" desc="Communication">

    protected fun sendGetCarByPlateAction(licensePlate: String): GetCarByPlateAction {
        // Each send method builds the action, posts it and returns that same instance so the
        // caller can keep a reference. The reply does not come back through this return value; it
        // arrives only later as a bus event.
        val action = GetCarByPlateAction(licensePlate)

        BusHelper.post(action)

        return action
    }

    protected fun sendDoCheckInAction(carAssignment: CarAssignmentModel): DoCheckInAction {
        val action = DoCheckInAction(carAssignment)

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
        return R.layout.fragment_check_in
    }

    // </editor-fold>

    companion object {
        private const val TAG = "CheckInFragmentGenerated"
    }

}
