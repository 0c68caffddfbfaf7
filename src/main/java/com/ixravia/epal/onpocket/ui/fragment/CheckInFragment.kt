/*
 * Lets the user enter a license plate in three two-character fields, look up the car and check in
 * with it. The shared text watcher moves focus between the fields and, once all three hold two
 * characters, requests a plate lookup. handleOnCarByPlateEvent stores the found car, or a
 * placeholder car with the typed plate, and enables the check-in button. A click sends a check-in
 * action whose result is matched in handleOnDoCheckInEvent, which either goes back or opens a
 * dialog naming the user already in the car. The SMS callback then uses that assignment and the
 * user loaded on every resume.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.epal.onpocket.Constants
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.UtilizationTypeServiceEnum
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.api.model.CarModel
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.action.DoCheckInAction
import com.ixravia.epal.onpocket.business.event.OnCarByPlateEvent
import com.ixravia.epal.onpocket.business.event.OnDoCheckInEvent
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.extension.parseDate
import com.ixravia.epal.onpocket.extension.parseTime
import com.ixravia.epal.onpocket.helper.hideKeyboardFrom
import com.ixravia.epal.onpocket.helper.toast
import com.ixravia.epal.onpocket.helper.toggleButton
import com.ixravia.epal.onpocket.helper.generated.NavigationHelperGenerated
import com.ixravia.epal.onpocket.listener.SmsSenderListener
import com.ixravia.epal.onpocket.ui.fragment.generated.CheckInFragmentGenerated
import com.ixravia.permissionhelper.action.OnDenyAction
import com.ixravia.permissionhelper.action.OnGrantAction
import com.ixravia.permissionhelper.helper.PermissionHelper

import java.text.MessageFormat
import java.util.Calendar

class CheckInFragment : CheckInFragmentGenerated(), SmsSenderListener {

    // region Fields
    private var permissionBuilder: PermissionHelper.PermissionBuilder? = null
    /**
     * Holds the action sent by the latest check-in click. handleOnDoCheckInEvent reads it first,
     * so that handler relies on a click having happened before any check-in result arrives.
     */
    private lateinit var mAction: DoCheckInAction
    /**
     * Set only when OnMyUserEvent carries a user. Readers check isInitialized because the user may
     * not have loaded yet.
     */
    private lateinit var mUserModel: UserModel
    /**
     * Assigned by each plate lookup result, either to the car found or to a placeholder. The
     * check-in click and sendSms both read it, so they rely on a lookup having finished.
     */
    private lateinit var carModel: CarModel
    /**
     * Set only when a check-in result has an assignment that belongs to someone other than the
     * current user. onSmsAction reads it afterwards.
     */
    private lateinit var mCurrentCarAssignmentModel: CarAssignmentModel
    // endregion Fields

    // region Listener(s)
    private val onClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            // Matches the clicked view by equality against freshly looked-up views: the check-in
            // button, the QR image or the content container.
            when (view) {
                requireView().findViewById<MaterialButton>(R.id.button_do_checkin) -> {
                    // The assignment carries only the car from the latest lookup. For an unknown
                    // plate this is the placeholder with utilization type SUB.
                    val carAssignmentModel = CarAssignmentModel()
                    carAssignmentModel.car = carModel

                    // The returned action is kept so that only the result of this request is
                    // handled.
                    mAction = sendDoCheckInAction(carAssignmentModel)
                    showLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))
                }
                requireView().findViewById<SimpleDraweeView>(R.id.imageView_scan_qrcode) -> {
                    requestPermissions()
                }
                requireView().findViewById<LinearLayout>(R.id.contentContainer) -> {
                    this@CheckInFragment.view
                        ?.rootView?.let {
                            hideKeyboardFrom(appCompatActivity, it)
                        }
                }
            }
        }
    }

    /**
     * One watcher is shared by all three license fields. Both callbacks read every field rather
     * than the edited text s, so an edit in any field re-evaluates the whole plate.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Advances focus once a field reaches two characters. For example, "AB" and "12" move
            // focus to field 3, while "AB" and "1" keep focus on field 2.
            if (requireView().findViewById<EditText>(R.id.editText_license_1).text.length == 2 &&
                requireView().findViewById<EditText>(R.id.editText_license_2).text.length == 2
            ) {
                requireView().findViewById<EditText>(R.id.editText_license_3).requestFocus()
            } else if (requireView().findViewById<EditText>(R.id.editText_license_1).text.length == 2) {
                requireView().findViewById<EditText>(R.id.editText_license_2).requestFocus()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Starts the lookup only when every field has exactly two characters. For example, "AB",
        // "12" and "CD" send "AB-12-CD". Any other state hides the status icon and disables
        // check-in, which invalidates an earlier lookup result on screen.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (requireView().findViewById<EditText>(R.id.editText_license_1).text.length == 2 &&
                requireView().findViewById<EditText>(R.id.editText_license_2).text.length == 2 &&
                requireView().findViewById<EditText>(R.id.editText_license_3).text.length == 2
            ) {
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
                    View.VISIBLE
                view
                    ?.rootView?.let {
                        hideKeyboardFrom(appCompatActivity, it)
                    }
                // The third Editable is joined through string concatenation, so its text is used
                // as is.
                sendGetCarByPlateAction(
                    requireView().findViewById<EditText>(R.id.editText_license_1).text.toString() +
                            "-" +
                            requireView().findViewById<EditText>(R.id.editText_license_2).text.toString() +
                            "-" +
                            requireView().findViewById<EditText>(R.id.editText_license_3).text
                )
            } else {
                requireView().findViewById<ImageView>(R.id.imageView_license_plate_status).visibility =
                    View.INVISIBLE
                requireView().findViewById<MaterialButton>(R.id.button_do_checkin).isEnabled =
                    false
            }
        }
    }

    /**
     * Sends nothing unless the stored assignment has a user in the car with a mobile phone.
     */
    override fun onSmsAction() {
        mCurrentCarAssignmentModel.userInCar?.mobilePhone?.let {
            sendSms(it)
        }
    }
    // endregion Listener(s)

    // region Override method(s)

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        // Date and time are captured once during setup and are not refreshed afterwards.
        val calendar = Calendar.getInstance()
        requireView().findViewById<TextView>(R.id.textView_date).text = parseDate(calendar.time)
        requireView().findViewById<TextView>(R.id.textView_time).text = parseTime(calendar.time)

        requireView().findViewById<EditText>(R.id.editText_license_1).addTextChangedListener(
            textWatcher
        )
        requireView().findViewById<EditText>(R.id.editText_license_2).addTextChangedListener(
            textWatcher
        )
        requireView().findViewById<EditText>(R.id.editText_license_3).addTextChangedListener(
            textWatcher
        )

        // Appends AllCaps to the existing filters so that typed letters become uppercase.
        requireView().findViewById<EditText>(R.id.editText_license_1).filters =
            requireView().findViewById<EditText>(R.id.editText_license_1).filters.plus(
                InputFilter.AllCaps()
            )
        requireView().findViewById<EditText>(R.id.editText_license_2).filters =
            requireView().findViewById<EditText>(R.id.editText_license_1).filters.plus(
                InputFilter.AllCaps()
            )
        requireView().findViewById<EditText>(R.id.editText_license_3).filters =
            requireView().findViewById<EditText>(R.id.editText_license_1).filters.plus(
                InputFilter.AllCaps()
            )

        requireView().findViewById<MaterialButton>(R.id.button_do_checkin)
            .setOnClickListener(onClickListener)
        requireView().findViewById<SimpleDraweeView>(R.id.imageView_scan_qrcode)
            .setOnClickListener(onClickListener)
        requireView().findViewById<LinearLayout>(R.id.contentContainer)
            .setOnClickListener(onClickListener)

        // The toolbar's navigation icon behaves like the back button.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                appCompatActivity.onBackPressed()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads the current user on every resume, including after returning from the dialog or
        // the QR reader.
        sendGetMyUserAction()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwards the result so that the builder's grant or deny callback runs. The builder is
        // null if no request has been made yet.
        permissionBuilder?.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )

        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    override fun handleOnMyUserEvent(event: OnMyUserEvent) {
        // A null user leaves any previously loaded user unchanged.
        event.user?.let {
            mUserModel = it
        }
    }

    override fun handleOnCarByPlateEvent(event: OnCarByPlateEvent) {
        // Found car: the handler stores it and enables check-in. It shows the check icon, mutated
        // before tinting so the tint does not spread to other users of that drawable. It builds
        // the name as "brand model", where a missing part becomes empty; brand "X" with no model
        // gives "X ".
        event.car?.let {
            carModel = it

            requireView().findViewById<MaterialButton>(R.id.button_do_checkin).isEnabled = true
            requireView().findViewById<ImageView>(R.id.imageView_license_plate_status)
                .background =
                ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_check, null).mutate()
                    .also { drawable ->
                        drawable.setTint(
                            ResourceHelper.getColor(
                                appCompatActivity,
                                R.color.colorCheckIn,
                                null
                            )
                        )
                    }
            requireView().findViewById<TextView>(R.id.textView_car_name).text =
                StringBuilder().append(it.brand ?: "").append(" ").append(
                    it.carModel ?: ""
                ).toString()

            toggleButton(
                appCompatActivity,
                R.anim.scale_in,
                requireView().findViewById<MaterialButton>(R.id.button_do_checkin),
                INTERPOLATOR
            )
            requireView().findViewById<MaterialButton>(R.id.button_do_checkin).isEnabled = true
        }
        // Unknown plate: the handler shows a warning and builds a placeholder car from the typed
        // plate, so check-in can still proceed.
        if (event.car == null) {
            requireView().findViewById<ImageView>(R.id.imageView_license_plate_status)
                .background =
                ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_warning, null)
            requireView().findViewById<TextView>(R.id.textView_car_name).text =
                getString(R.string.hint_unknown_vehicle)

            carModel = CarModel().apply {
                licensePlate =
                    requireView().findViewById<EditText>(R.id.editText_license_1).text.toString() +
                            "-" +
                            requireView().findViewById<EditText>(R.id.editText_license_2).text.toString() +
                            "-" +
                            requireView().findViewById<EditText>(R.id.editText_license_3).text
                utilizationType = UtilizationTypeServiceEnum.SUB
            }
        }

        // Runs for both outcomes: check-in is enabled, the status icon becomes visible and the
        // progress bar is hidden.
        requireView().findViewById<MaterialButton>(R.id.button_do_checkin).isEnabled = true
        requireView().findViewById<ImageView>(R.id.imageView_license_plate_status).visibility =
            View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
            View.INVISIBLE
    }

    override fun handleOnDoCheckInEvent(event: OnDoCheckInEvent) {
        // Drops results that belong to a different action than the one this fragment sent last.
        if (mAction != event.action) return

        // A missing assignment only shows an error toast; the loading scrim is still hidden below.
        if (event.carAssignment == null) {
            toast(appCompatActivity, R.string.error_something_went_wrong)
        } else {
            // If the car's user is the current user, the handler sets Constants.checkIn to false
            // and closes the screen. A user that has not loaded yet never matches.
            if (::mUserModel.isInitialized &&
                event.carAssignment?.userInCar?.username == mUserModel.username
            ) {
                Constants.checkIn = false
                appCompatActivity.onBackPressed()
            } else {
                // Stored so that onSmsAction can reach the user in this assignment later.
                mCurrentCarAssignmentModel = event.carAssignment!!
                // No user in the car: the handler simply goes back.
                if (event.carAssignment?.userInCar == null) {
                    appCompatActivity.onBackPressed()
                } else {
                    val navigationHelper = navigationHelper as NavigationHelperGenerated
                    // Opens a dialog with the name of the user in the car, or an empty string.
                    // This fragment is set as the dialog's target.
                    navigationHelper.navigateToCheckInDialogFragment(
                        appCompatActivity,
                        event.carAssignment?.userInCar?.name ?: "",
                        NavigationHelperBase.NavigationMode.Dialog
                    ).setTargetFragment(this@CheckInFragment, 8649685)
                }
            }
        }

        // Reached on every path past the action check, so the scrim set by the click is always
        // cleared.
        hideLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))
    }
    // endregion Override method(s)

    // region Private method(s)
    private fun requestPermissions() {
        // Kept in a field so that onRequestPermissionsResult can forward to it. A denial does
        // nothing; a grant opens the QR reader in Add mode.
        permissionBuilder =
            PermissionHelper.with(this@CheckInFragment)
                .build(Manifest.permission.CAMERA)
                .onPermissionsDenied(object : OnDenyAction() {
                    override fun call(requestCode: Int, permanent: Boolean) {
                    }
                })
                .onPermissionsGranted(object : OnGrantAction() {
                    override fun call(requestCode: Int) {
                        val navigationHelper = navigationHelper as NavigationHelperGenerated
                        navigationHelper.navigateToQrCodeReaderFragment(
                            appCompatActivity,
                            NavigationHelperBase.NavigationMode.Add
                        )
                    }
                })
                .request(2019)
    }

    /**
     * Opens an sms: URI for the number and pre-fills the body through MessageFormat. The arguments
     * are, in order: the name of the user in the car, the own name (empty if not loaded) and the
     * license plate.
     */
    private fun sendSms(phoneNumber: Long) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("sms:$phoneNumber")

        val smsText = MessageFormat.format(
            getString(R.string.text_checkin_sms_body),
            mCurrentCarAssignmentModel.userInCar?.name,
            if (::mUserModel.isInitialized) mUserModel.name else "",
            carModel.licensePlate
        )
        // "sms_body" is the extra messaging apps commonly read for pre-filled text.
        intent.putExtra("sms_body", smsText)

        // A missing SMS app and any other failure show the same toast.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            toast(appCompatActivity, R.string.error_no_client_installed)
        } catch (e: Exception) {
            toast(appCompatActivity, R.string.error_no_client_installed)
        }
    }
    // endregion Private method(s)

    // region Companion object
    companion object {
        // region Constants
        const val TAG = "CheckInFragment"
        /**
         * A single interpolator instance is shared by every fragment instance for the button
         * animation.
         */
        val INTERPOLATOR = FastOutSlowInInterpolator()
        // endregion Constants

        // region Public method(s)
        fun newInstance(): CheckInFragment {
            // Takes no arguments; everything is loaded at runtime.
            return CheckInFragment()
        }
        // endregion Public method(s)
    }
// endregion Companion object
}
