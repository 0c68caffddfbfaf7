/*
 * Base fragment for reporting a vehicle problem. It shows fragment_report_vehicle_problem, reads a
 * license plate from its arguments in setup, and reaches the business layer only through
 * BusHelper. Subclasses post GetCarByPlateAction, NewReportAction or NewVehicleReportAction
 * through the send helpers. Results come back as OnCarByPlateEvent, OnReportResultEvent or
 * OnErrorEvent to @Subscribe methods, which EventBus runs on the main thread and which pass each
 * event to a handler. The fragment is registered only from onResume to onPause, so events reach it
 * only in that span.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.ReportMeModel
import com.ixravia.epal.onpocket.api.model.ReportModel
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetCarByPlateAction
import com.ixravia.epal.onpocket.business.action.NewReportAction
import com.ixravia.epal.onpocket.business.action.NewVehicleReportAction
import com.ixravia.epal.onpocket.business.event.OnCarByPlateEvent
import com.ixravia.epal.onpocket.business.event.OnReportResultEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class ReportVehicleProblemFragmentGenerated protected constructor() : FragmentBase() {
    /**
     * Stays empty when there is no arguments bundle. It is set once in setup, so read it only
     * after setup has run.
     */
    protected var licensePlate: String = ""

    override fun getMainLayoutRes(): Int = R.layout.fragment_report_vehicle_problem

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        // When the fragment was created without a bundle, arguments is null, this block is skipped
        // and licensePlate keeps its empty default.
        arguments?.apply {
            BundleHelper.run {
                licensePlate = getString(ARG_LICENSEPLATE)
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause means the @Subscribe methods receive
        // events only while the fragment is resumed.
        BusHelper.register(this)
    }

    public override fun onPause() {
        super.onPause()
        BusHelper.unregister(this)
    }

    /**
     * Error events go to handleOnErrorEvent, which comes from FragmentBase, so error handling is
     * shared with the base class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    abstract fun handleOnCarByPlateEvent(event: OnCarByPlateEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCarByPlateEvent(event: OnCarByPlateEvent) {
        handleOnCarByPlateEvent(event)
    }

    abstract fun handleOnReportResultEvent(event: OnReportResultEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportResultEvent(event: OnReportResultEvent) {
        handleOnReportResultEvent(event)
    }

    /**
     * Returns the same action object it posted, so the caller can keep a reference to the request
     * it sent.
     */
    protected fun sendGetCarByPlateAction(licensePlate: String): GetCarByPlateAction {
        val action = GetCarByPlateAction(licensePlate)
        BusHelper.post(action)
        return action
    }

    protected fun sendNewReportAction(report: ReportMeModel): NewReportAction {
        val action = NewReportAction(report)
        BusHelper.post(action)
        return action
    }

    protected fun sendNewVehicleReportAction(report: ReportModel): NewVehicleReportAction {
        val action = NewVehicleReportAction(report)
        BusHelper.post(action)
        return action
    }

    companion object {
        private val TAG = "ReportVehicleProblemFragmentGenerated"

        /**
         * Key that setup uses to read licensePlate from the arguments bundle. Whoever creates the
         * fragment must store the plate under this exact key.
         */
        const val ARG_LICENSEPLATE = "licensePlate"
    }
}
