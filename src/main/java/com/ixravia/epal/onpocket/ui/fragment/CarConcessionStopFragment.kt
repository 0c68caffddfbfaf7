/*
 * Shows the current car assignment for one license plate and lets the user finish it. Every resume
 * sends a status request for the inherited licensePlate and keeps the returned action, so only the
 * matching status event fills the views. A tap on the finish button sends the stored assignment,
 * and a successful finish event closes the screen with a back press. The loading scrim goes up at
 * setup and on each finish tap, and comes down when either event arrives.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.os.Bundle
import android.view.View

import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.business.action.GetConcessionStatusAction
import com.ixravia.epal.onpocket.business.event.OnConcessionStatusEvent
import com.ixravia.epal.onpocket.business.event.OnFinishConcessionEvent
import com.ixravia.epal.onpocket.extension.parseDate
import com.ixravia.epal.onpocket.extension.parseTime
import com.ixravia.epal.onpocket.helper.toast
import com.ixravia.epal.onpocket.ui.fragment.generated.CarConcessionStopFragmentGenerated
import kotlinx.android.synthetic.main.fragment_car_concession_stop.*
import kotlinx.android.synthetic.main.scrim_loading_view.*

class CarConcessionStopFragment : CarConcessionStopFragmentGenerated() {

    // Replaced on every resume, so a reply to an earlier request no longer equals it and is
    // ignored.
    private lateinit var mAction: GetConcessionStatusAction
    // Set only by a matching status event that carries an assignment; the click listener checks
    // isInitialized before using it.
    private lateinit var mCarAssignmentModel: CarAssignmentModel

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        button_finish_concession.setOnClickListener(onClickListener)

        // Stays up until a status event for the current action or a finish event arrives.
        showLoadingView(scrim_loading_view)

        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                appCompatActivity.onBackPressed()
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume, so coming back to this screen fetches the status again.
        mAction = sendGetConcessionStatusAction(licensePlate)
    }

    override fun handleOnConcessionStatusEvent(event: OnConcessionStatusEvent) {
        // Events from older requests are ignored. A reply without an assignment takes the loading
        // view down and tells of the failure.
        if (mAction == event.action && event.carAssignment == null) {
            hideLoadingView(scrim_loading_view)
            toast(appCompatActivity, R.string.error_something_went_wrong)
        } else if (mAction == event.action) {
            // This cast cannot meet null, because the branch above already took the null reply for
            // this action.
            val carAssignmentModel = event.carAssignment as CarAssignmentModel
            mCarAssignmentModel = carAssignmentModel
            // A missing brand or model becomes an empty string, so a null brand with carModel "X"
            // shows " X".
            textView_car_name.text = (carAssignmentModel.car.brand ?: "") + " " + (carAssignmentModel.car.carModel ?: "")
            textView_car_registration.text = carAssignmentModel.car.licensePlate
            textView_date.text = parseDate(carAssignmentModel.checkInDate)
            textView_time.text = parseTime(carAssignmentModel.checkInDate)
            // Without a userInCar, the username and department lines get null text.
            textView_username.text = carAssignmentModel.userInCar?.name
            textView_userjob.text = carAssignmentModel.userInCar?.department
            hideLoadingView(scrim_loading_view)
        }
    }

    override fun handleOnFinishConcessionEvent(event: OnFinishConcessionEvent) {
        // Finish events carry no action check, so any finish reply takes the scrim down.
        hideLoadingView(scrim_loading_view)
        if (event.carAssignment == null) {
            toast(appCompatActivity, R.string.error_something_went_wrong)
        } else {
            appCompatActivity.onBackPressed()
        }
    }

    private val onClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            // Nothing to finish until a status event has set mCarAssignmentModel.
            if (!this@CarConcessionStopFragment::mCarAssignmentModel.isInitialized) return
            showLoadingView(scrim_loading_view)
            sendFinishConcessionAction(mCarAssignmentModel)
        }
    }

    companion object {
        const val TAG = "CarConcessionStopFragment"

        /**
         * The plate goes into the arguments under the "licensePlate" key.
         */
        fun newInstance(licensePlate: String): CarConcessionStopFragment {
            val fragment = CarConcessionStopFragment()
            val arguments = Bundle()
            BundleHelper.put(arguments, "licensePlate", licensePlate)
            fragment.setArguments(arguments)
            return fragment
        }
    }
}
