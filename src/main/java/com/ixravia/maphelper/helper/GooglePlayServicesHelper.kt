/*
 * Checks whether Google Play services can be used on the device and, when they cannot, shows the
 * library's error dialog so the user can fix the problem. servicesConnected records a successful
 * check in a flag that isConnected reads, and otherwise passes the result code to
 * showGooglePlayErrorDialog. That dialog's outcome comes back under request code 9000, which
 * isGooglePlayServicesResult recognizes and uses to run the check again. checkPlayServices is a
 * separate path that shows the dialog directly for three recoverable codes.
 */
package com.ixravia.maphelper.helper

import android.app.Activity
import android.app.Dialog

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ixravia.appbase.fragment.dialog.DialogContainerFragment
import com.ixravia.appbase.helper.LogHelper

class GooglePlayServicesHelper private constructor() {

    private val googleAPI = GoogleApiAvailability.getInstance()
    /**
     * Set to true by the first successful check; nothing in this class sets it back to false.
     */
    private var isConnected = false
    private var logHelper = LogHelper.instance


    fun servicesConnected(appCompatActivity: AppCompatActivity): Boolean {
        val playResult = googleAPI.isGooglePlayServicesAvailable(appCompatActivity)

        return if (playResult == ConnectionResult.SUCCESS) {
            logHelper.debug("Location Updates", "Google Play services is available.")

            this.isConnected = true
            true
        } else {
            this.showGooglePlayErrorDialog(appCompatActivity, playResult)
            false
        }
    }

    fun isGooglePlayServicesResult(appCompatActivity: AppCompatActivity,
                                   requestCode: Int,
                                   resultCode: Int): Boolean {
        // Returns false for request codes it does not own so the caller can handle them elsewhere.
        // For 9000 it returns true whatever the result code, and runs the check again only on
        // RESULT_OK, for example after the user updated Play services.
        return if (requestCode != CONNECTION_FAILURE_RESOLUTION_REQUEST) {
            false
        } else {
            if (resultCode == Activity.RESULT_OK) {
                this.servicesConnected(appCompatActivity)
            }

            true
        }
    }

    fun isConnected(): Boolean {
        return this.isConnected
    }

    fun showGooglePlayErrorDialog(appCompatActivity: AppCompatActivity,
                                  resultCode: Int) {
        // getErrorDialog can return null for codes the user cannot resolve; in that case no dialog
        // is shown.
        val errorDialog: Dialog = googleAPI.getErrorDialog(appCompatActivity,
                resultCode,
                CONNECTION_FAILURE_RESOLUTION_REQUEST) ?: return
        errorDialog.setCanceledOnTouchOutside(false)

        // The dialog is hosted in a fragment and shown through the fragment manager under the tag
        // passed to show.
        val frag = DialogContainerFragment()
        frag.setDialog(errorDialog)
        frag.show(appCompatActivity.getSupportFragmentManager(), "Location Updates")
    }

    fun checkPlayServices(mActivity: Activity): Boolean {
        var errorCode: Int? = null
        var hasError = false

        // Only SERVICE_MISSING, SERVICE_VERSION_UPDATE_REQUIRED and SERVICE_DISABLED count as
        // errors. Any other result, including other failure codes, makes the method return true.
        // Each check queries availability again, and a later match overwrites errorCode.
        if (googleAPI.isGooglePlayServicesAvailable(mActivity) == ConnectionResult.SERVICE_MISSING) {
            errorCode = ConnectionResult.SERVICE_MISSING
            hasError = true
        }

        if (googleAPI.isGooglePlayServicesAvailable(mActivity) == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            errorCode = ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
            hasError = true
        }

        if (googleAPI.isGooglePlayServicesAvailable(mActivity) == ConnectionResult.SERVICE_DISABLED) {
            errorCode = ConnectionResult.SERVICE_DISABLED
            hasError = true
        }

        if (hasError) {
            // This dialog is shown directly on the activity, not through a fragment as in
            // showGooglePlayErrorDialog.
            val errorDialog = googleAPI.getErrorDialog(mActivity, errorCode!!, CONNECTION_FAILURE_RESOLUTION_REQUEST)!!
            errorDialog.setCanceledOnTouchOutside(false)
            errorDialog.show()
        }

        return !hasError
    }

    companion object {
        /**
         * Request code carried by the error dialogs; results with this code are recognized by
         * isGooglePlayServicesResult.
         */
        const val CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000
        private val TAG = GooglePlayServicesHelper::class.java.simpleName

        /**
         * LocationHelper reads this shared object as GooglePlayServicesHelper.instance.
         */
        var instance = GooglePlayServicesHelper()
    }
}
