/*
 * Shows a car assignment ready for check-out and sends the check-out for it. Each onResume
 * requests the user and the assigned car, and once both have answered,
 * shouldSendGetCarAssignmentStatus requests the assignment status. The status handler puts an
 * assignment that is not for the assigned car on screen and stores it in carAssignment. The button
 * stamps the current time on that assignment and sends a DoCheckOutAction, which is kept in
 * mAction so that only its own result is handled. On success the handler sets Constants.checkIn
 * and goes back.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.button.MaterialButton
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.epal.onpocket.Constants
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.api.model.CarModel
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.action.DoCheckOutAction
import com.ixravia.epal.onpocket.business.enumeration.CarAssignmentResponseAppEnum
import com.ixravia.epal.onpocket.business.event.OnAssignedCarEvent
import com.ixravia.epal.onpocket.business.event.OnCarAssignmentStatusEvent
import com.ixravia.epal.onpocket.business.event.OnDoCheckOutEvent
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.extension.parseDate
import com.ixravia.epal.onpocket.extension.parseTime
import com.ixravia.epal.onpocket.helper.toast
import com.ixravia.epal.onpocket.ui.fragment.generated.CheckOutFragmentGenerated
import java.util.Calendar

class CheckOutFragment : CheckOutFragmentGenerated() {
    companion object {
        fun newInstance() = CheckOutFragment()

        const val TAG: String = "CheckOutFragment"
    }

    private lateinit var mUserModel: UserModel

    /**
     * Holds the last check-out action sent, so handleOnDoCheckOutEvent can ignore results of other
     * actions.
     */
    private var mAction: DoCheckOutAction? = null
    /**
     * Set once any assigned-car answer arrives, even one with no car, because the status request
     * waits for it.
     */
    private var hasAssignedCarStatus: Boolean = false
    private var mCarModel: CarModel? = null

    /**
     * Not set until handleOnCarAssignmentStatusEvent stores an assignment, and the click listener
     * reads it.
     */
    private lateinit var carAssignment: CarAssignmentModel
    private var carModel: CarModel? = null

    private val onClickListener: View.OnClickListener = View.OnClickListener { view ->
        if (view == requireView().findViewById<MaterialButton>(R.id.button_check_out)) {
            // The check-out time is the moment of the tap and is written into the stored
            // assignment before it is sent.
            carAssignment.checkOutDate = Calendar.getInstance().time
            mAction = sendDoCheckOutAction(carAssignment)
        }
    }

    override fun setup(savedInstanceState: Bundle?) {
        Constants.checkIn = false
        // mutate() gives each drawable its own state, so the tint does not spread to other views
        // that share the drawable.
        for (d in requireView().findViewById<TextView>(R.id.textView_date).compoundDrawablesRelative) {
            d?.mutate()?.setTint(ResourceHelper.getColor(appCompatActivity, R.color.colorCheckOutTitle, null))
        }
        for (d in requireView().findViewById<TextView>(R.id.textView_time).compoundDrawablesRelative) {
            d?.mutate()?.setTint(ResourceHelper.getColor(appCompatActivity, R.color.colorCheckOutTitle, null))
        }
        // Stays up until one of the user, status or check-out handlers hides it.
        showLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))

        requireView().findViewById<MaterialButton>(R.id.button_check_out).setOnClickListener(onClickListener)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            appCompatActivity.onBackPressed()
        }
        // A problem with the car shown is reported from here, in check-out mode (the flag cleared above).
        requireView().findViewById<Toolbar>(R.id.toolbar).menu.add(R.string.title_report_vehicle_problem).setOnMenuItemClickListener {
            carModel?.let { navigationHelper.navigateToReportVehicleProblemFragment(appCompatActivity, it.licensePlate) }
            true
        }
    }

    override fun handleOnCarAssignmentStatusEvent(event: OnCarAssignmentStatusEvent) {
        // Navigation is started, but the code below still runs and updates this screen.
        if (event.carAssignmentResponse == CarAssignmentResponseAppEnum.NOT_CHECKED_IN) {
            navigationHelper.navigateToCheckInFragment(appCompatActivity)
        }

        // Disabled until an assignment other than my assigned car's fills the screen (the loop
        // below), so an empty list or my own car alone leaves nothing to check out.
        requireView().findViewById<MaterialButton>(R.id.button_check_out).isEnabled = false
        if (!event.carAssignments.isNullOrEmpty()) {
            // Each matching assignment overwrites carModel, carAssignment and the views, so the
            // last one in the list wins. For example, with two other cars A then B, B is shown and
            // checked out.
            event.carAssignments!!.forEach { carAssignmentModel: CarAssignmentModel ->
                // Assignments for the user's own assigned car are skipped
                if (carAssignmentModel.car.id != mCarModel?.id) {
                    carModel = carAssignmentModel.car
                    carAssignment = carAssignmentModel
                    // If the brand is "X" and the model is null, this shows "X " with a trailing
                    // space, and the hint appears only when both are null.
                    requireView().findViewById<TextView>(R.id.textView_car_name).text =
                            if (carAssignmentModel.car.brand == null && carAssignmentModel.car.carModel == null) {
                                getString(R.string.hint_unknown_vehicle)
                            } else {
                                (carAssignmentModel.car.brand ?: "") + " " + (carAssignmentModel.car.carModel ?: "")
                            }

                    requireView().findViewById<TextView>(R.id.textView_car_registration).text =
                            carAssignmentModel.car.licensePlate

                    requireView().findViewById<TextView>(R.id.textView_date).text =
                            carAssignmentModel.checkInDate.parseDate()
                    requireView().findViewById<TextView>(R.id.textView_time).text =
                            carAssignmentModel.checkInDate.parseTime()

                    // An assignment with isCedency true stays on screen, but the button is
                    // disabled.
                    requireView().findViewById<MaterialButton>(R.id.button_check_out).isEnabled =
                            !carAssignmentModel.isCedency
                }
            }
        }
        // Hidden for any list, including an empty or null one.
        hideLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))
    }

    override fun handleOnMyUserEvent(event: OnMyUserEvent) {
        // With no user, no status request follows, so the loading view is hidden here instead.
        event.user?.let {
            mUserModel = it
            shouldSendGetCarAssignmentStatus()
        } ?: hideLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))
    }

    override fun handleOnDoCheckOutEvent(event: OnDoCheckOutEvent) {
        // Only the result of the action sent by this fragment is handled, and the loading view
        // stays up for any other result.
        if (mAction == event.action) {
            if (event.carAssignment == null) {
                toast(appCompatActivity, R.string.error_something_went_wrong)
            } else {
                Constants.checkIn = true
                appCompatActivity.onBackPressed();
            }

            hideLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))
        }
    }

    override fun handleOnAssignedCarEvent(event: OnAssignedCarEvent) {
        event.car?.let {
            // A null car keeps the previous mCarModel, and if that is null, only assignments whose
            // car id is also null are skipped.
            mCarModel = it
        }

        hasAssignedCarStatus = true
        shouldSendGetCarAssignmentStatus()
    }

    private fun shouldSendGetCarAssignmentStatus() {
        // The user event and the assigned-car event can arrive in either order, and whichever
        // comes second sends the request. Both conditions stay true afterwards, so every later
        // user or assigned-car event sends it again.
        if (this::mUserModel.isInitialized && hasAssignedCarStatus) {
            sendGetCarAssignmentStatusAction()
        }
    }

    private fun tintNotificationArea(resource: Int) {
        with(appCompatActivity.window) {
            // The window must draw the system bar backgrounds and must not be translucent for
            // statusBarColor to take effect.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ResourceHelper.getColor(appCompatActivity, resource, null)
        }
    }

    override fun onResume() {
        super.onResume()

        sendGetMyUserAction()

        sendGetAssignedCarAction()

        // The status bar matches this screen while it is shown, and onPause resets it to
        // colorPrimary.
        tintNotificationArea(R.color.colorCheckOutBackground)
    }

    override fun onPause() {
        super.onPause()

        tintNotificationArea(R.color.colorPrimary)
    }
}
