/*
 * Base for the check-out screen. Subclasses post requests for the assigned car, the car assignment
 * status, the current user and a check-out of a car assignment, and receive the four matching
 * result events through abstract handlers. Bus registration spans onResume to onPause, so events
 * posted while the fragment is paused or stopped are not handled here. Each subscriber is marked
 * for the main thread and only forwards to its handler, while errors go to the handler inherited
 * from the base class.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.DoCheckOutAction
import com.ixravia.epal.onpocket.business.action.GetAssignedCarAction
import com.ixravia.epal.onpocket.business.action.GetCarAssignmentStatusAction
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.event.OnAssignedCarEvent
import com.ixravia.epal.onpocket.business.event.OnCarAssignmentStatusEvent
import com.ixravia.epal.onpocket.business.event.OnDoCheckOutEvent
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class CheckOutFragmentGenerated : FragmentBase() {

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)


    }

    override fun onResume() {
        super.onResume()

        // Registration happens only after super.onResume returns, so base-class resume work is
        // finished before any handler can run.
        BusHelper.register(this)
    }

    override fun onPause() {
        super.onPause()

        // A result posted while this fragment is unregistered does not reach its subscribers, so
        // data needed on return should be requested again after onResume.
        BusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    abstract fun handleOnDoCheckOutEvent(event: OnDoCheckOutEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoCheckOutEvent(event: OnDoCheckOutEvent) {
        handleOnDoCheckOutEvent(event)
    }

    abstract fun handleOnCarAssignmentStatusEvent(event: OnCarAssignmentStatusEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCarAssignmentStatusEvent(event: OnCarAssignmentStatusEvent) {
        handleOnCarAssignmentStatusEvent(event)
    }

    abstract fun handleOnMyUserEvent(event: OnMyUserEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyUserEvent(event: OnMyUserEvent) {
        handleOnMyUserEvent(event)
    }

    abstract fun handleOnAssignedCarEvent(event: OnAssignedCarEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssignedCarEvent(event: OnAssignedCarEvent) {
        handleOnAssignedCarEvent(event)
    }

    // <editor-fold defaultstate="collapsed" desc="Communication">

    protected fun sendDoCheckOutAction(carAssignment: CarAssignmentModel): DoCheckOutAction {
        val action = DoCheckOutAction(carAssignment)

        BusHelper.post(action)

        return action
    }

    /**
     * The status, user and assigned-car requests carry no arguments; whatever handles each action
     * decides what it looks up.
     */
    protected fun sendGetCarAssignmentStatusAction(): GetCarAssignmentStatusAction {
        val action = GetCarAssignmentStatusAction()

        BusHelper.post(action)

        return action
    }

    protected fun sendGetMyUserAction(): GetMyUserAction {
        val action = GetMyUserAction()

        BusHelper.post(action)

        return action
    }

    protected fun sendGetAssignedCarAction(): GetAssignedCarAction {
        val action = GetAssignedCarAction()

        BusHelper.post(action)

        return action
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Resources">

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_check_out
    }

    // </editor-fold>

    companion object {
        private const val TAG = "CheckOutFragmentGenerated"
    }

}
