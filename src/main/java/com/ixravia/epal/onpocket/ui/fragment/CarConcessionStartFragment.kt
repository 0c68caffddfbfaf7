/*
 * Drives a screen where the signed-in user checks in to their assigned car and hands it over (a
 * concession) to a user picked from contacts. Each resume starts a chain of requests: my user,
 * then the assigned car, then the car's assignment status. Each event handler starts the next
 * request, and the status handler arms the check-in switch and hides the loader. The switch sends
 * check-in or check-out and stays disabled until the reply arrives. The concession button sends
 * the begin request only when both users are loaded and a check-in is active, and a successful
 * begin opens a dialog.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.api.model.CarModel
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.event.OnAssignedCarEvent
import com.ixravia.epal.onpocket.business.event.OnBeginConcessionEvent
import com.ixravia.epal.onpocket.business.event.OnCarAssignmentStatusEvent
import com.ixravia.epal.onpocket.business.event.OnDoCheckInEvent
import com.ixravia.epal.onpocket.business.event.OnDoCheckOutEvent
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnPickUserEvent
import com.ixravia.epal.onpocket.extension.parseDate
import com.ixravia.epal.onpocket.extension.parseTime
import com.ixravia.epal.onpocket.helper.toast
import com.ixravia.epal.onpocket.helper.generated.NavigationHelperGenerated
import com.ixravia.epal.onpocket.listener.SmsSenderListener
import com.ixravia.epal.onpocket.ui.fragment.generated.CarConcessionStartFragmentGenerated

import java.text.MessageFormat
import java.util.Calendar

class CarConcessionStartFragment : CarConcessionStartFragmentGenerated(), SmsSenderListener {

    companion object {
        const val TAG = "CarConcessionStartFragment"

        fun newInstance() = CarConcessionStartFragment()
    }

    /**
     * Holds the action from the latest my-user request, so handleOnMyUserEvent can skip replies
     * that belong to other requests.
     */
    private lateinit var mAction: GetMyUserAction
    /**
     * Set only by handleOnAssignedCarEvent; the status and check-out handlers read it and so rely
     * on the car event having come first.
     */
    private lateinit var mCarModel: CarModel
    private lateinit var mUserModel: UserModel
    /**
     * The contact chosen in the picker. Reading it or mUserModel before assignment throws, which
     * is why the click listener checks isInitialized.
     */
    private lateinit var mChosenUserModel: UserModel
    /**
     * Either the server's assignment for the current car or an empty one whose only field set is
     * the car, so car.licensePlate can always be read once status has arrived.
     */
    private lateinit var activeCarAssignment: CarAssignmentModel

    /**
     * Stays false from onResume until the status handler ends, so the switch changes made while
     * loading state do not send check-in or check-out requests.
     */
    private var canActivateListener = false
    /**
     * True only while an assignment for the current car is known; the concession button requires
     * it.
     */
    private var hasActiveCheckIn = false

    /**
     * Finds which view was clicked by comparing it with fresh lookups by id.
     */
    private val onClickListener = View.OnClickListener { v: View ->
        when {
            v == requireView().findViewById<MaterialCardView>(R.id.cardView_select_user) ->
                (navigationHelper as NavigationHelperGenerated).navigateToContactPickerFragment(appCompatActivity, NavigationHelperBase.NavigationMode.Add)

            // When a needed value is missing, a click on the button matches no branch and does
            // nothing, with no message.
            v == requireView().findViewById<MaterialButton>(R.id.button_do_concession) && this::mUserModel.isInitialized && this::mChosenUserModel.isInitialized && hasActiveCheckIn -> {
                val loading = requireView().findViewById<FrameLayout>(R.id.scrim_loading_view)
                showLoadingView(loading)
                sendBeginConcessionAction(activeCarAssignment.car.licensePlate, mChosenUserModel.username)
            }
        }
    }

    private val onCheckedListener = CompoundButton.OnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->

        if (canActivateListener) {

            // Disabling the switch after the request stops a second toggle before the reply; both
            // check handlers enable it again.
            when {
                isChecked -> sendDoCheckInAction(activeCarAssignment)
                !isChecked -> sendDoCheckOutAction(activeCarAssignment)
            }

            val switch = requireView().findViewById<SwitchCompat>(R.id.switch_is_checkedin)
            switch.isEnabled = false
        }
    }


    /**
     * Does nothing when the chosen user has no mobile phone.
     */
    override fun onSmsAction() {
        mChosenUserModel.mobilePhone?.let { sendSms(it) }
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        // All three views share the listeners declared above, so the listeners must stay
        // initialised before setup runs.
        requireView().findViewById<MaterialButton>(R.id.button_do_concession).setOnClickListener(onClickListener)
        requireView().findViewById<MaterialCardView>(R.id.cardView_select_user).setOnClickListener(onClickListener)
        requireView().findViewById<SwitchCompat>(R.id.switch_is_checkedin).setOnCheckedChangeListener(onCheckedListener)

        val loading = requireView().findViewById<FrameLayout>(R.id.scrim_loading_view)
        // The loader stays visible until the assignment status arrives, no assigned car does, or
        // an error does.
        showLoadingView(loading)

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { appCompatActivity.onBackPressed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val scrollView: NestedScrollView = view.findViewById(R.id.scrollView)
        // Stretches the scroll content to full height even when it is shorter than the screen.
        scrollView.isFillViewport = true
        scrollView.invalidate()
    }

    override fun onResume() {
        super.onResume()

        // Disarms the switch before the chain restarts, since the status reply sets isChecked
        // again.
        this.canActivateListener = false
        this.mAction = sendGetMyUserAction()
    }

    /**
     * Walks every assignment and takes the one whose car id matches the current car; if several
     * match, the last one wins. Example: assignments for cars 3 and 7 with the current car 7 make
     * the second active and turn the switch on.
     */
    override fun handleOnCarAssignmentStatusEvent(event: OnCarAssignmentStatusEvent) {
        val carAssignments = event.carAssignments
        this.hasActiveCheckIn = false
        if (!carAssignments.isNullOrEmpty()) {
            carAssignments.forEach {
                if (it.car.id == mCarModel.id) {
                    this.activeCarAssignment = it
                    this.hasActiveCheckIn = true
                    val switch = requireView().findViewById<SwitchCompat>(R.id.switch_is_checkedin)
                    switch.isChecked = true
                }
            }
        }

        // No assignment for this car yet: keep an empty one bound to the car
        if (!this.hasActiveCheckIn) {
            this.activeCarAssignment = CarAssignmentModel().apply { car = mCarModel }

            val switch = requireView().findViewById<SwitchCompat>(R.id.switch_is_checkedin)
            switch.isChecked = false
        }

        // Armed only after the switch reflects the server state, so from here on user toggles
        // reach the server.
        this.canActivateListener = true

        val loading = requireView().findViewById<FrameLayout>(R.id.scrim_loading_view)
        hideLoadingView(loading)
    }

    override fun handleOnPickUserEvent(event: OnPickUserEvent) {
        // A null user leaves the screen and the chosen user unchanged.
        event.user?.let { contact ->
            mChosenUserModel = contact
            requireView().findViewById<TextView>(R.id.textView_username).text = contact.name
            requireView().findViewById<TextView>(R.id.textView_userjob).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textView_userjob).text = contact.department
            // Falls back to the bundled profile drawable when there is no image URL or it equals a
            // fixed placeholder avatar address.
            if (contact.profileImageUrl != null && contact.profileImageUrl != "https://www.gravatar.com/avatar?d=mm") {
                requireView().findViewById<SimpleDraweeView>(R.id.imageView_user_avatar).setImageURI(contact.profileImageUrl)
            } else {
                requireView().findViewById<SimpleDraweeView>(R.id.imageView_user_avatar).setActualImageResource(R.drawable.ic_profile)
            }

            // Picking a user enables the button, but a click still needs an active check-in to
            // send anything.
            requireView().findViewById<MaterialButton>(R.id.button_do_concession).isEnabled = true
        }
    }


    override fun handleOnBeginConcessionEvent(event: OnBeginConcessionEvent) {
        when {
            // On HTTP 200 it opens the concession dialog with both names and the plate; a null
            // name throws here.
            event.httpCode != null && event.httpCode == 200 -> {
                val navigationHelper = navigationHelper as NavigationHelperGenerated

                val concessionListFragment = navigationHelper.navigateToConcessionDialogFragment(
                        appCompatActivity,
                        mUserModel.name!!,
                        mChosenUserModel.name!!,
                        mCarModel.licensePlate,
                        NavigationHelperBase.NavigationMode.Dialog)

                // Makes this fragment the dialog's target, with a fixed request code.
                concessionListFragment.setTargetFragment(this, 8649686)
            }
            // On a non-200 reply, a missing assignment only shows a toast, while a present one
            // leaves the screen.
            event.carAssignment == null -> toast(appCompatActivity, ResourceHelper.getText(appCompatActivity, R.string.error_something_went_wrong))
            else -> appCompatActivity.onBackPressed()
        }

        // The loader comes down after every branch, including the one that leaves.
        val loading = requireView().findViewById<FrameLayout>(R.id.scrim_loading_view)
        hideLoadingView(loading)
    }

    /**
     * The base handler runs first, then the loader is hidden for any error. Only code 409 adds
     * more: an indefinite snackbar that names the chosen user and offers a retry, which resends
     * the begin request and shows the loader again.
     */
    override fun handleOnErrorEvent(event: OnErrorEvent) {
        super.handleOnErrorEvent(event)

        val loading = requireView().findViewById<FrameLayout>(R.id.scrim_loading_view)
        hideLoadingView(loading)

        when {
            event.error != null && event.error == 409 -> {
                val message = MessageFormat.format(
                        getString(R.string.error_user_has_checkin),
                        mChosenUserModel.name)

                val snackBar = Snackbar.make(
                        requireView().findViewById<CoordinatorLayout>(R.id.coordinatorLayout),
                        message, Snackbar.LENGTH_INDEFINITE)

                snackBar.setAction(
                        getString(R.string.action_retry)) {
                    sendBeginConcessionAction(activeCarAssignment.car.licensePlate, mChosenUserModel.username)

                    val loading = requireView().findViewById<FrameLayout>(R.id.scrim_loading_view)
                    showLoadingView(loading)
                }
                snackBar.show()
            }
        }
    }

    override fun handleOnMyUserEvent(event: OnMyUserEvent) {
        // Handles only events for the stored action; a reply carrying a user moves the chain on to
        // the assigned car.
        if (mAction == event.action && event.user != null) {
            mUserModel = event.user!!
            sendGetAssignedCarAction()
        } else if (mAction == event.action) {
            // Without my user the chain stops here, so the loader comes down.
            hideLoadingView(requireView().findViewById(R.id.scrim_loading_view))
        }
    }

    override fun handleOnDoCheckInEvent(event: OnDoCheckInEvent) {
        when {
            // On a failed check-in the switch goes back to off with its listener detached, so the
            // revert does not send a check-out.
            event.carAssignment == null -> {
                val switch = requireView().findViewById<SwitchCompat>(R.id.switch_is_checkedin)
                switch.setOnCheckedChangeListener(null)
                switch.isChecked = false
                switch.setOnCheckedChangeListener(onCheckedListener)

                toast(appCompatActivity, R.string.error_something_went_wrong)
            }

            else -> {
                val switch = requireView().findViewById<SwitchCompat>(R.id.switch_is_checkedin)

                val isCheckedIn = switch.isChecked
                this.hasActiveCheckIn = true
                // The returned assignment replaces the empty one, which allows a concession.
                this.activeCarAssignment = event.carAssignment!!
            }
        }

        val switch = requireView().findViewById<SwitchCompat>(R.id.switch_is_checkedin)
        // Runs for both outcomes, undoing the disable done by the switch listener.
        switch.isEnabled = true
    }

    override fun handleOnDoCheckOutEvent(event: OnDoCheckOutEvent) {
        when {
            // On a failed check-out the switch goes back to on the same way, without sending a
            // check-in.
            event.carAssignment == null -> {
                val switch = requireView().findViewById<SwitchCompat>(R.id.switch_is_checkedin)
                switch.setOnCheckedChangeListener(null)
                switch.isChecked = true
                switch.setOnCheckedChangeListener(onCheckedListener)

                toast(appCompatActivity, R.string.error_something_went_wrong)
            }

            else -> {
                // Resets to an empty assignment bound to the car. The switch is already off after
                // the user's toggle, so setting it off does not change its state and does not call
                // the listener again.
                this.activeCarAssignment = CarAssignmentModel().apply { car = mCarModel }
                this.hasActiveCheckIn = false

                val switch = requireView().findViewById<SwitchCompat>(R.id.switch_is_checkedin)
                switch.isChecked = false
            }
        }

        val switch = requireView().findViewById<SwitchCompat>(R.id.switch_is_checkedin)
        switch.isEnabled = true
    }

    override fun handleOnAssignedCarEvent(event: OnAssignedCarEvent) {
        when {
            event.car != null -> {

                mCarModel = event.car!!
                // Joins brand and model with a space, using empty text for a missing part. For
                // example, brand "Fiat" with no model gives "Fiat ".
                requireView().findViewById<TextView>(R.id.textView_car_name).text =
                        StringBuilder().append(mCarModel.brand ?: "").append(' ').append(mCarModel.carModel
                                ?: "").toString()

                requireView().findViewById<TextView>(R.id.textView_car_registration).text = mCarModel.licensePlate

                // Date and time show the current moment, not a time from the car or assignment.
                val actualDate = Calendar.getInstance()
                requireView().findViewById<TextView>(R.id.textView_date).text = actualDate?.time?.parseDate()
                requireView().findViewById<TextView>(R.id.textView_time).text = actualDate?.time?.parseTime()

                requireView().findViewById<FrameLayout>(R.id.emptyView).visibility = View.GONE
                // Last link of the chain: the assignment status arms the switch and the button,
                // and takes the loader down.
                sendGetCarAssignmentStatusAction()
            }
            else -> {
                // With no car the empty view shows and the chain stops, so the status is never
                // requested and the switch stays disarmed.
                requireView().findViewById<FrameLayout>(R.id.emptyView).visibility = View.VISIBLE
                hideLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))
            }
        }
    }

    /**
     * Opens an SMS app on an sms: URI with a body filled in from the chosen name, my name and the
     * plate. Any failure to start the app shows the same no-client toast.
     */
    private fun sendSms(phoneNumber: Long) {
        val smsIntent = Intent(Intent.ACTION_VIEW)
        smsIntent.data = Uri.parse("sms:$phoneNumber")
        smsIntent.putExtra("sms_body",
                MessageFormat.format(getString(R.string.text_sms_concession_body),
                        mChosenUserModel.name,
                        mUserModel.name,
                        mCarModel.licensePlate))
        try {
            startActivity(smsIntent)
        } catch (ignored: ActivityNotFoundException) {
            toast(appCompatActivity, R.string.error_no_client_installed)
        } catch (ex: Exception) {
            toast(appCompatActivity, R.string.error_no_client_installed)
        }

    }
}
