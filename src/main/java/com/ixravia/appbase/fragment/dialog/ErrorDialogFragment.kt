/*
 * Shows an error dialog with a close button, whose content is either a caller-supplied layout or a
 * built-in layout holding one error string. The companion factories write every setting into the
 * fragment's arguments bundle, and onCreateDialog reads them back from it. Because of that,
 * arguments must be set before the dialog is created, which the factories do.
 */
package com.ixravia.appbase.fragment.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.ixravia.appbase.R

/**
 * This class extends the DialogFragment and shows a generic error.
 */

class ErrorDialogFragment : DialogFragment() {

    /**
     * Dismisses whichever dialog was clicked; any exception during dismissal is logged under TAG
     * instead of being rethrown.
     */
    val closeButtonlistener = DialogInterface.OnClickListener { dialog, which ->
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            Log.e(TAG, "closeButtonlistener", e)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Get booleans
        val showTitle = arguments!!.getBoolean(SHOW_TITLE)

        // Falls back to the light device-default dialog theme when no theme was stored in the
        // arguments.
        val dialogTheme = arguments!!.getInt(DIALOG_THEME,android.R.style.Theme_DeviceDefault_Light_Dialog)

        val builder = AlertDialog.Builder( ContextThemeWrapper(
            activity,
            dialogTheme
        ))
        builder.setCancelable(true)

        if (showTitle) {
            // TITLE is only read when SHOW_TITLE is true, which matches the factories, since they
            // only store it in that case.
            builder.setTitle(arguments!!.getInt(TITLE))
        }

        val inflater = activity!!.layoutInflater
        val dialogView: View

        // A LAYOUT entry wins over ERROR_TEXT. Only newInstanceWithText leaves LAYOUT out, so only
        // its dialogs get the built-in error_dialog layout.
        if (arguments!!.containsKey(LAYOUT)) {
            dialogView = inflater.inflate(arguments!!.getInt(LAYOUT), null)
        } else {
            val resourceId = arguments!!.getInt(ERROR_TEXT)
            dialogView = inflater.inflate(R.layout.error_dialog, null)
            val tv = dialogView.findViewById<TextView>(R.id.error_text)

            tv.setText(resourceId)
        }
        // Called with the finished content view before that view is handed to the builder.
        addBehavior(dialogView)
        builder.setView(dialogView)
        // The factories always store CLOSE_BUTTON_TEXT, using R.string.hint_close when the caller
        // passes null.
        builder.setNeutralButton(arguments!!.getInt(CLOSE_BUTTON_TEXT), closeButtonlistener)
        val d = builder.create()

        if (!showTitle) {
            // Without a title, the title feature is removed from the created dialog before it is
            // shown.
            d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        return d
    }

    fun addBehavior(view: View){

    }

    companion object {
        internal val TAG = "ErrorDialogFragment"

        val SHOW_TITLE = "showTitle"
        val TITLE = "title"
        val LAYOUT = "layout"
        val ERROR_TEXT = "error_text"
        val CLOSE_BUTTON_TEXT = "close_button_text"
        val DIALOG_THEME = "dialogTheme"

        /**
         * Creates a new instance of an Error dialog, from a bundle.
         * @param showTitle Show or hide the title. If hidden, the dialog will not show a title.
         * @param closeButtonTextResx The localized string id to be presented on the "Ok" button.
         * Defaulted to R.string.hint_close.
         */
        fun newInstanceWithLayout(
            layoutResx: Int, showTitle: Boolean, titleResx: Int?,
            closeButtonTextResx: Int?, dialogThemeResx:Int?
        ): ErrorDialogFragment {
            val f = ErrorDialogFragment()
            val b = Bundle()
            b.putInt(LAYOUT, layoutResx)
            b.putBoolean(SHOW_TITLE, showTitle)
            if (showTitle) {
                // titleResx must be non-null whenever showTitle is true, or the !! here throws a
                // NullPointerException.
                b.putInt(TITLE, titleResx!!)
            }
            if(dialogThemeResx!=null){
                b.putInt(DIALOG_THEME, dialogThemeResx!!)
            }
            b.putInt(CLOSE_BUTTON_TEXT, closeButtonTextResx ?: R.string.hint_close)
            f.arguments = b
            return f
        }

        /**
         * Same as newInstanceWithLayout, except it stores a string resource under ERROR_TEXT, so
         * the built-in error_dialog layout shows that text.
         */
        fun newInstanceWithText(
            errorTextResx: Int,
            showTitle: Boolean,
            titleResx: Int?,
            closeButtonTextResx: Int?, dialogThemeResx:Int?
        ): ErrorDialogFragment {
            val f = ErrorDialogFragment()
            val b = Bundle()
            b.putInt(ERROR_TEXT, errorTextResx)
            b.putBoolean(SHOW_TITLE, showTitle)
            if (showTitle) {
                b.putInt(TITLE, titleResx!!)
            }
            if(dialogThemeResx!=null){
                b.putInt(DIALOG_THEME, dialogThemeResx!!)
            }
            b.putInt(CLOSE_BUTTON_TEXT, closeButtonTextResx ?: R.string.hint_close)
            f.arguments = b
            return f
        }
    }

}
