package com.ixravia.appbase.helper

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.text.Spannable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.ixravia.appbase.R
import com.ixravia.appbase.fragment.dialog.DialogContainerFragment

class DialogHelper {

    companion object {

        private const val TAG = "DialogHelper"

        /**
         * Set before the no-GPS dialog is shown and cleared when it closes;
         * while it is true, showNoGpsDialog shows nothing new.
         */
        var noGpsDialogActive = false

        /**
         * Listener of the close button to any created dialog
         */
        private val onCloseButtonListener = DialogInterface.OnClickListener { dialog, _ ->
            try {
                // Any failure while dismissing is logged and swallowed, so a button click never
                // throws into the dialog's click handling.
                dialog.dismiss()
            } catch (e: Exception) {
                LogHelper.getInstance().error(TAG, "closeButtonlistener", e)
            }
        }

        /**
         * Close the noGPS dialog
         */
        private val noGPSDialogCloseListener = DialogInterface.OnClickListener { dialog, _ ->
            noGpsDialogActive = false
            // The flag is cleared before dismissing, so it is reset even when dismiss throws.
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                LogHelper.getInstance().error(TAG, "noGPSDialogCloseListener", e)
            }
        }

        /**
         * Used by buildAlertDialogBuilder whenever the caller passes a null theme.
         */
        private var DEFAULT_THEME: Int = androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert

        /**
         * Dismiss a dialog, catching any exception thrown while dismissing it
         *
         * @param appCompatActivity the activity used to run the dismiss
         * @param dialog the dialog to dismiss
         * @return true if dialog was successfully dismissed, false otherwise
         */
        fun dismissDialogIfAppRunning(appCompatActivity: AppCompatActivity, dialog: DialogInterface): Boolean {
            var success = false
            try {
                // success stays false only when dismiss throws; the activity argument is not
                // consulted.
                dialog.dismiss()
                success = true
            } catch (e: Exception) {
                LogHelper.getInstance().error(TAG, "dismissDialogIfAppRunning", e)
            }

            return success
        }

        /**
         * Alert user about the absence of GPS, unless that alert is already shown
         * @param appCompatActivity activity to be used as display container
         * @param theme Theme resource id for the dialog
         * @return true if dialog is visible for the user, false otherwise
         */
        fun showNoGpsDialog(appCompatActivity: AppCompatActivity, theme:Int? = null) : Boolean  {
            // Setting the flag before showing means a second call made while the first dialog is
            // up returns without building another one.
            if (!noGpsDialogActive) {
                noGpsDialogActive = true
                val alertDialogBuilder = buildAlertDialogBuilder(appCompatActivity, R.string.error_title, false, null, theme)
                alertDialogBuilder.setMessage(R.string.error_no_GPS)
                alertDialogBuilder.setNeutralButton(R.string.hint_close, noGPSDialogCloseListener)
                val dialogFragment = createAlertDialogFragment(alertDialogBuilder.create())
                // Back press or an outside touch closes the dialog without the button, so the flag is
                // also cleared when the dialog's fragment goes away.
                dialogFragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) noGpsDialogActive = false
                })
                showDialogFragment(appCompatActivity, dialogFragment, "")
            }

            // True both when the dialog was just shown and when an earlier one is still marked
            // active.
            return noGpsDialogActive
        }

        /**
         * Display a system alert dialog with one custom button to close it.
         *
         * @param appCompatActivity          activity to be used as display container
         * @param titleResource              id of the string resource to use as title
         * @param message                    text to display in the dialog
         * @param dismissButtonTextResource  id of the string to display on the dismiss button
         */
        fun showAlertDialog(appCompatActivity: AppCompatActivity, titleResource: Int, message: Spannable,
                            dismissButtonTextResource: Int, theme: Int? = null) {
            // Passing true with a resource id makes the builder add the neutral close button.
            val alertDialogBuilder = buildAlertDialogBuilder(appCompatActivity, titleResource, true, dismissButtonTextResource, theme)
            alertDialogBuilder.setMessage(message)

            val alertDialog = alertDialogBuilder.create()
            val dialogFragment = createAlertDialogFragment(alertDialog)
            // Every alert is shown under the same empty fragment tag.
            showDialogFragment(appCompatActivity, dialogFragment, "")
        }

        /**
         * Display a system alert dialog with one custom button to close it.
         *
         * @param appCompatActivity          activity to be used as display container
         * @param titleResource              id of the string resource to use as title
         * @param message                    text to display in the dialog
         * @param dismissButtonTextResource  id of the string to display on the dismiss button
         */
        fun showAlertDialog(appCompatActivity: AppCompatActivity, titleResource: Int, message: String,
                            dismissButtonTextResource: Int, theme: Int? = null) {
            val alertDialogBuilder = buildAlertDialogBuilder(appCompatActivity, titleResource, true, dismissButtonTextResource, theme)
            alertDialogBuilder.setMessage(message)

            val alertDialog = alertDialogBuilder.create()
            val dialogFragment = createAlertDialogFragment(alertDialog)
            showDialogFragment(appCompatActivity, dialogFragment, "")
        }

        /**
         * Display a system alert dialog with one custom button to close it.
         *
         * @param appCompatActivity          activity to be used as display container
         * @param titleResource              id of the string resource to use as title
         * @param messageResource            id of the string resource to use as dialog text
         * @param dismissButtonTextResource  id of the string to display on the dismiss button
         */
        fun showAlertDialog(appCompatActivity: AppCompatActivity, titleResource: Int, messageResource: Int,
                            dismissButtonTextResource: Int, theme: Int? = null) {
            val alertDialogBuilder = buildAlertDialogBuilder(appCompatActivity, titleResource, true, dismissButtonTextResource, theme)
            alertDialogBuilder.setMessage(messageResource)

            val alertDialog = alertDialogBuilder.create()
            val dialogFragment = createAlertDialogFragment(alertDialog)
            showDialogFragment(appCompatActivity, dialogFragment, "")
        }

        /**
         * Display a system alert dialog with one custom button.
         *
         * @param appCompatActivity   activity to be used as display container
         * @param titleResource       id of the string resource to use as title
         * @param messageResource     id of the string resource for the message
         * @param buttonTextResource  id of the string to display on the button
         * @param clickListener       the listener to use when the button is clicked
         * @param theme Theme resource id for the dialog
         */
        fun showAlertDialog(appCompatActivity: AppCompatActivity, titleResource: Int, messageResource: Int, buttonTextResource: Int,
                            clickListener: DialogInterface.OnClickListener, theme: Int? = null) {
            // The builder's single neutral slot goes to clickListener here, so no close button is
            // requested; a second setNeutralButton call would replace the first button.
            val alertDialogBuilder = buildAlertDialogBuilder(appCompatActivity, titleResource, false, null, theme)
            alertDialogBuilder.setMessage(messageResource)
            alertDialogBuilder.setNeutralButton(buttonTextResource, clickListener)

            val alertDialog = alertDialogBuilder.create()
            val dialogFragment = createAlertDialogFragment(alertDialog)
            showDialogFragment(appCompatActivity, dialogFragment, "")
        }

        /**
         * Display a system alert dialog with two custom options.
         *
         * @param appCompatActivity            activity to be used as display container
         * @param titleResource                id of the string resource to use as title
         * @param messageResource              id of the string resource for the message text
         * @param positiveButtonTextResource   id of the string to display on the button
         * @param negativeButtonTextResource   id of the string to display on the button
         * @param positiveClickListener        the listener to use when the positive button is clicked. The negative button dismisses the dialog
         * @param theme Theme resource id for the dialog
         */
        fun showAlertDialog(appCompatActivity: AppCompatActivity, titleResource: Int, messageResource: Int, positiveButtonTextResource: Int,
                            negativeButtonTextResource: Int, positiveClickListener: DialogInterface.OnClickListener, theme: Int? = null) {
            // The negative button falls back to onCloseButtonListener, which only dismisses.
            showAlertDialog(appCompatActivity, titleResource, messageResource, positiveButtonTextResource, negativeButtonTextResource, positiveClickListener,
                onCloseButtonListener, theme)
        }

        /**
         * Display a system alert dialog with two custom options.
         *
         * @param appCompatActivity            activity to be used as display container
         * @param titleResource                id of the string resource to use as title
         * @param messageResource              id of the string resource for the message text
         * @param positiveButtonTextResource   id of the string to display on the button
         * @param negativeButtonTextResource   id of the string to display on the button
         * @param positiveClickListener        the listener to use when the positive button is clicked
         * @param negativeClickListener        the listener to use when the negative button is clicked
         * @param theme Theme resource id for the dialog
         */
        fun showAlertDialog(appCompatActivity: AppCompatActivity, titleResource: Int, messageResource: Int, positiveButtonTextResource: Int,
                            negativeButtonTextResource: Int, positiveClickListener: DialogInterface.OnClickListener,
                            negativeClickListener: DialogInterface.OnClickListener, theme:Int? = null) {
            // No close button is requested because the positive and negative slots carry the
            // caller's listeners; the dialog can still be cancelled.
            val alertDialogBuilder = buildAlertDialogBuilder(appCompatActivity, titleResource, false, null, theme)
            alertDialogBuilder.setMessage(messageResource)
            alertDialogBuilder.setPositiveButton(positiveButtonTextResource, positiveClickListener)
            alertDialogBuilder.setNegativeButton(negativeButtonTextResource, negativeClickListener)

            val alertDialog = alertDialogBuilder.create()
            val dialogFragment = createAlertDialogFragment(alertDialog)
            showDialogFragment(appCompatActivity, dialogFragment, "")
        }

        /**
         * Display a system alert dialog with one custom button to close it.
         *
         * @param appCompatActivity           activity to be used as display container
         * @param titleResource               id of the string resource to use as title
         * @param contentView                 view to put as dialog content
         * @param dismissButtonTextResource   id of the string to display on the dismiss button
         * @param theme Theme resource id for the dialog
         */
        fun showAlertDialog(appCompatActivity: AppCompatActivity, titleResource: Int, contentView: View, dismissButtonTextResource: Int,
                            theme: Int? = null) {
            // Content view variant of the close-button alert: the neutral button dismisses.
            val alertDialogBuilder = buildAlertDialogBuilder(appCompatActivity, titleResource, true, dismissButtonTextResource, theme)
            alertDialogBuilder.setView(contentView)

            val alertDialog = alertDialogBuilder.create()
            val dialogFragment = createAlertDialogFragment(alertDialog)
            showDialogFragment(appCompatActivity, dialogFragment, "")
        }

        /**
         * Display a system alert dialog with one custom button.
         *
         * @param appCompatActivity     activity to be used as display container
         * @param titleResource         id of the string resource to use as title
         * @param contentView           content of the system alert dialog
         * @param buttonTextResource    id of the string to display on the button
         * @param clickListener         the listener to use when the button is clicked
         * @param theme Theme resource id for the dialog
         */
        fun showAlertDialog(appCompatActivity: AppCompatActivity, titleResource: Int, contentView: View, buttonTextResource: Int,
                            clickListener: DialogInterface.OnClickListener, theme: Int? = null) {
            // As with the message variant, the neutral slot is reserved for clickListener.
            val alertDialogBuilder = buildAlertDialogBuilder(appCompatActivity, titleResource, false, null, theme)
            alertDialogBuilder.setView(contentView)
            alertDialogBuilder.setNeutralButton(buttonTextResource, clickListener)

            val alertDialog = alertDialogBuilder.create()
            val dialogFragment = createAlertDialogFragment(alertDialog)
            showDialogFragment(appCompatActivity, dialogFragment, "")
        }

        /**
         * Display a system alert dialog with two custom options.
         *
         * @param appCompatActivity            activity to be used as display container
         * @param titleResource                id of the string resource to use as title
         * @param contentView                  content of the system alert dialog
         * @param positiveButtonTextResource   id of the string to display on the button
         * @param negativeButtonTextResource   id of the string to display on the button
         * @param positiveClickListener        the listener to use when the positive button is clicked. The negative button dismisses the dialog
         * @param theme Theme resource id for the dialog
         */
        fun showAlertDialog(appCompatActivity: AppCompatActivity, titleResource: Int, contentView: View, positiveButtonTextResource: Int,
                            negativeButtonTextResource: Int, positiveClickListener: DialogInterface.OnClickListener, theme:Int? = null) {
            // The negative button only dismisses, through onCloseButtonListener.
            showAlertDialog(appCompatActivity, titleResource, contentView, positiveButtonTextResource, negativeButtonTextResource, positiveClickListener,
                onCloseButtonListener, theme)
        }

        /**
         * Display a system alert dialog with two custom options.
         *
         * @param appCompatActivity            activity to be used as display container
         * @param titleResource                id of the string resource to use as title
         * @param contentView                  content of the system alert dialog
         * @param positiveButtonTextResource   id of the string to display on the button
         * @param negativeButtonTextResource   id of the string to display on the button
         * @param positiveClickListener        the listener to use when the positive button is clicked.
         * @param negativeClickListener        the listener to use when the negative button is clicked.
         * @param theme Theme resource id for the dialog
         */
        fun showAlertDialog(appCompatActivity: AppCompatActivity, titleResource: Int, contentView: View, positiveButtonTextResource: Int,
                            negativeButtonTextResource: Int, positiveClickListener: DialogInterface.OnClickListener,
                            negativeClickListener: DialogInterface.OnClickListener, theme:Int? = null) {
            val alertDialogBuilder = buildAlertDialogBuilder(appCompatActivity, titleResource, false, null, theme)
            alertDialogBuilder.setView(contentView)
            alertDialogBuilder.setPositiveButton(positiveButtonTextResource, positiveClickListener)
            alertDialogBuilder.setNegativeButton(negativeButtonTextResource, negativeClickListener)

            val alertDialog = alertDialogBuilder.create()
            val dialogFragment = createAlertDialogFragment(alertDialog)
            showDialogFragment(appCompatActivity, dialogFragment, "")
        }

        /**
         * Create a dialog fragment that will use supplied system dialog as dialog window.
         *
         * @param dialog a system dialog (namely [AlertDialog]) object to show
         * @return a dialog fragment showing the supplied dialog when calling its show method
         */
        fun createAlertDialogFragment(dialog: Dialog): DialogFragment {
            val dialogFragment = DialogContainerFragment()
            // The fragment is returned unshown; pass it to showDialogFragment to display it.
            dialogFragment.setDialog(dialog)

            return dialogFragment
        }

        /**
         * Display a dialog of any kind.
         * @param currentActivity to be used as display container
         * @param dialog to be displayed
         * @param tag Fragment tag of the dialog
         */
        fun showDialogFragment(currentActivity: AppCompatActivity, dialog: DialogFragment, tag: String) {
            // runOnUiThread runs the block at once on the main thread and otherwise posts it
            // there; the fragment transaction behind show must run on the main thread.
            currentActivity.runOnUiThread {
                dialog.show(currentActivity.supportFragmentManager, tag)
            }
        }

        /**
         * Display a dialog of any kind.
         * @param currentActivity to be used as display container
         * @param dialog to be displayed
         * @param tag Fragment tag of the dialog
         */
        fun showDialogFragment(currentActivity: FragmentActivity, dialog: DialogFragment, tag: String) {
            // Overload resolution picks the AppCompatActivity version for AppCompatActivity
            // arguments; this one serves other FragmentActivity subclasses.
            currentActivity.runOnUiThread { dialog.show(currentActivity.supportFragmentManager, tag) }
        }

        /**
         * Create an [AlertDialog.Builder].
         * Builder is prepared with an optional close button and dialog default setup.
         * @param context Activity holding context
         * @param titleResource Dialog title String resource id
         * @param addDismissButton True to add a Close button to dismiss the dialog
         * @param dismissButtonTextResource String resource id of the dismiss button
         * @param theme Theme resource id for the dialog, the default theme when null
         * @return A builder for an AlertDialog
         */
        fun buildAlertDialogBuilder(context: Activity, titleResource: Int, addDismissButton: Boolean,
                                    dismissButtonTextResource: Int?, theme: Int? = null): AlertDialog.Builder {

            // A null theme falls back to DEFAULT_THEME, so every dialog gets an explicit theme.
            val alertDialogBuilder = when (theme) {
                null -> AlertDialog.Builder(context, DEFAULT_THEME)
                else -> AlertDialog.Builder(context, theme)
            }
            // Back press or an outside touch cancels without calling any button listener.
            alertDialogBuilder.setCancelable(true)
            alertDialogBuilder.setTitle(titleResource)
            if (addDismissButton) {
                // Throws NullPointerException when addDismissButton is true and no resource id is
                // given; every caller in this class that passes true also passes an id.
                alertDialogBuilder.setNeutralButton(dismissButtonTextResource!!, onCloseButtonListener)
            }

            return alertDialogBuilder
        }

        /**
         * Dismiss a dialog, catching any exception thrown while dismissing it
         *
         * @param appCompatActivity the activity used to run the dismiss
         * @param dialog the dialog to dismiss
         * @return true if dialog was successfully dismissed, false otherwise
         */
        fun dismissDialog(appCompatActivity: AppCompatActivity, dialog: Dialog): Boolean {
            // A Dialog is a DialogInterface, so this shares the same catch-and-report behaviour.
            return dismissDialogIfAppRunning(appCompatActivity, dialog)
        }
    }
}
