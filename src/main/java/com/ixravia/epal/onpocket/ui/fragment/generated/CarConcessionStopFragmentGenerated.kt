/*
 * Forms the base of a screen that ends a concession for one licence plate. setup reads the plate
 * from the fragment arguments into a field, and the fragment is registered with BusHelper only
 * between onResume and onPause. A subclass posts a status request or a finish request and receives
 * the replies in two abstract handlers, which are called on the main thread.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle

import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.FinishConcessionAction
import com.ixravia.epal.onpocket.business.action.GetConcessionStatusAction
import com.ixravia.epal.onpocket.business.event.OnConcessionStatusEvent
import com.ixravia.epal.onpocket.business.event.OnFinishConcessionEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The creator of this fragment must put the plate in the arguments under ARG_LICENSEPLATE, because
 * setup reads it only from there.
 */
abstract class CarConcessionStopFragmentGenerated protected constructor() : FragmentBase() {

    // region Fields

    protected var licensePlate = ""

    // endregion

    // region Overriding Methods

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        // If the fragment has no arguments, licensePlate keeps its initial empty string.
        arguments?.let {
           licensePlate = BundleHelper.getString(it, ARG_LICENSEPLATE)
        }
    }

    override fun onResume() {
        super.onResume()
        // The Subscribe handlers receive events only between this call and the unregister in
        // onPause.
        BusHelper.register(this)
    }

    override fun onPause() {
        super.onPause()
        BusHelper.unregister(this)
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_car_concession_stop
    }

    // endregion

    // region Event Handling

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConcessionStatusEvent(event: OnConcessionStatusEvent) {
        handleOnConcessionStatusEvent(event)
    }

    abstract fun handleOnConcessionStatusEvent(event: OnConcessionStatusEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishConcessionEvent(event: OnFinishConcessionEvent) {
        handleOnFinishConcessionEvent(event)
    }

    abstract fun handleOnFinishConcessionEvent(event: OnFinishConcessionEvent)

    // endregion

    // region Send Action

    protected fun sendGetConcessionStatusAction(licensePlate: String): GetConcessionStatusAction {
        // The parameter shadows the licensePlate field, so the caller must pass the field
        // explicitly, because the method does not read it by itself.
        val action = GetConcessionStatusAction(licensePlate)
        BusHelper.post(action)
        return action
    }

    protected fun sendFinishConcessionAction(carAssignment: CarAssignmentModel): FinishConcessionAction {
        // Finishing needs a full CarAssignmentModel and not just the plate, so the caller must
        // already hold one, for example from a concession status reply.
        val action = FinishConcessionAction(carAssignment)
        BusHelper.post(action)
        return action
    }

    // endregion

    companion object {

        //region Constants

        const val ARG_LICENSEPLATE = "licensePlate"

        //endregion

        // region Logging constants

        private const val TAG = "CarConcessionStopFragmentGenerated"

        // endregion
    }
}
