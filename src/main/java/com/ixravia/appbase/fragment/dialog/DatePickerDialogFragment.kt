/*
 * Shows a date picker that opens on the last picked date, or on today when none is set, and
 * reports the choice as a Date. onCreateDialog builds the platform dialog with this fragment as
 * its callback. The picked day comes back through onDateSet into date, and then goes to the
 * listener set by setOnDateSet.
 */
package com.ixravia.appbase.fragment.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker

import androidx.fragment.app.DialogFragment

import com.ixravia.appbase.helper.AssetsHelper

import java.util.Calendar
import java.util.Date

class DatePickerDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    interface OnDateSetListener {
        fun onDateSet(date: Date)
    }

    var date: Date? = null
    private var onDateSet: OnDateSetListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date // Start on the previously picked date
        }

        val year = calendar.get(Calendar.YEAR)
        // Calendar months are zero-based, so March is 2, and DatePickerDialog uses the same
        // numbering.
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog(activity!!, this, year, month, day)

        val typeFace = AssetsHelper.getTypeFace(dialog.context, AssetsHelper.ROBOTO_LIGHT)
        if (typeFace != null) {
            AssetsHelper.setFont(dialog.datePicker, typeFace)
        }
        val typeFaceBig = AssetsHelper.getTypeFace(dialog.context, AssetsHelper.ROBOTO_LIGHT)
        if (typeFaceBig != null) {
            // The positive button only exists once the dialog is shown, so its font is set in the
            // show listener.
            dialog.setOnShowListener {
                val dateButton = dialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
                AssetsHelper.setFont(dateButton, typeFaceBig)
            }
        }

        return dialog
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        val c = Calendar.getInstance()
        // Only the date fields are set, so the time of day stays at the current clock time.
        c.set(year, month, day)
        date = c.time
        if (onDateSet != null) {
            onDateSet!!.onDateSet(date!!)
        }
    }

    fun setOnDateSet(onDateSet: OnDateSetListener) {
        this.onDateSet = onDateSet
    }

}
