/*
 * Forms the base of a screen that drives a car concession. It requests assignment status, the
 * current user and the assigned car, and it begins a concession, checks in or checks out by
 * posting actions through BusHelper. Seven result event types plus OnErrorEvent come back through
 * Subscribe methods, which run on the main thread and forward to abstract handlers. The fragment
 * is registered only between onResume and onPause, so those handlers fire only while it is
 * resumed. Each request and reply pair, for example sendDoCheckInAction and
 * handleOnDoCheckInEvent, is linked only by the event type, and the subclass holds any state
 * between them.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle

import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.BeginConcessionAction
import com.ixravia.epal.onpocket.business.action.DoCheckInAction
import com.ixravia.epal.onpocket.business.action.DoCheckOutAction
import com.ixravia.epal.onpocket.business.action.GetAssignedCarAction
import com.ixravia.epal.onpocket.business.action.GetCarAssignmentStatusAction
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.event.OnAssignedCarEvent
import com.ixravia.epal.onpocket.business.event.OnBeginConcessionEvent
import com.ixravia.epal.onpocket.business.event.OnCarAssignmentStatusEvent
import com.ixravia.epal.onpocket.business.event.OnDoCheckInEvent
import com.ixravia.epal.onpocket.business.event.OnDoCheckOutEvent
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnPickUserEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class CarConcessionStartFragmentGenerated protected constructor() : FragmentBase() {

    // region Overriding Methods

    override fun setup(savedInstanceState: Bundle?) {
        // Adds nothing to the base setup, because this screen reads no arguments and builds no
        // adapter.
        super.setup(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause means every Subscribe method below is
        // active only while the fragment is resumed.
        BusHelper.register(this)
    }

    override fun onPause() {
        super.onPause()
        BusHelper.unregister(this)
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_car_concession_start
    }

    // endregion

    // region Event Handling

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        // Error events go to handleOnErrorEvent from FragmentBase instead of to an abstract hook
        // in this class.
        handleOnErrorEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCarAssignmentStatusEvent(event: OnCarAssignmentStatusEvent) {
        handleOnCarAssignmentStatusEvent(event)
    }

    abstract fun handleOnCarAssignmentStatusEvent(event: OnCarAssignmentStatusEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPickUserEvent(event: OnPickUserEvent) {
        // No send method in this class requests this event, so it reaches the fragment only when
        // other code posts an OnPickUserEvent.
        handleOnPickUserEvent(event)
    }

    abstract fun handleOnPickUserEvent(event: OnPickUserEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBeginConcessionEvent(event: OnBeginConcessionEvent) {
        handleOnBeginConcessionEvent(event)
    }

    abstract fun handleOnBeginConcessionEvent(event: OnBeginConcessionEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyUserEvent(event: OnMyUserEvent) {
        handleOnMyUserEvent(event)
    }

    abstract fun handleOnMyUserEvent(event: OnMyUserEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoCheckInEvent(event: OnDoCheckInEvent) {
        handleOnDoCheckInEvent(event)
    }

    abstract fun handleOnDoCheckInEvent(event: OnDoCheckInEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoCheckOutEvent(event: OnDoCheckOutEvent) {
        handleOnDoCheckOutEvent(event)
    }

    abstract fun handleOnDoCheckOutEvent(event: OnDoCheckOutEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssignedCarEvent(event: OnAssignedCarEvent) {
        handleOnAssignedCarEvent(event)
    }

    abstract fun handleOnAssignedCarEvent(event: OnAssignedCarEvent)

    // endregion

    // region Send Action

    protected fun sendGetCarAssignmentStatusAction(): GetCarAssignmentStatusAction {
        val action = GetCarAssignmentStatusAction()
        BusHelper.post(action)
        return action
    }

    protected fun sendBeginConcessionAction(licensePlate: String, username: String): BeginConcessionAction {
        // Both values are passed through unchanged, and the action is built from exactly the plate
        // and username the caller supplies.
        val action = BeginConcessionAction(licensePlate, username)
        BusHelper.post(action)
        return action
    }

    protected fun sendGetMyUserAction(): GetMyUserAction {
        val action = GetMyUserAction()
        BusHelper.post(action)
        return action
    }

    protected fun sendDoCheckInAction(carAssignment: CarAssignmentModel): DoCheckInAction {
        // Check-in and check-out both take a CarAssignmentModel, so the caller must already hold
        // an assignment, for example one from an earlier status or assigned-car reply.
        val action = DoCheckInAction(carAssignment)
        BusHelper.post(action)
        return action
    }

    protected fun sendDoCheckOutAction(carAssignment: CarAssignmentModel): DoCheckOutAction {
        val action = DoCheckOutAction(carAssignment)
        BusHelper.post(action)
        return action
    }

    protected fun sendGetAssignedCarAction(): GetAssignedCarAction {
        // Each send method posts a new action and returns that same instance so the caller can
        // keep it.
        val action = GetAssignedCarAction()
        BusHelper.post(action)
        return action
    }

    // endregion

    companion object {
        private const val TAG = "CarConcessionStartFragmentGenerated"
    }
}
