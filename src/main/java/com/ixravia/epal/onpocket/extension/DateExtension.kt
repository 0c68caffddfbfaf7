package com.ixravia.epal.onpocket.extension

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateUtils

import com.ixravia.appbase.helper.DateHelper

import java.util.Calendar
import java.util.Date

/**
 * Formats shown to the user; the new expense form splits them back on "/" and "H".
 */
const val DATE_FORMAT = "dd/MM/yyyy"
const val TIME_FORMAT = "HH'H'mm"

/**
 * Date as day/month/year, e.g. "25/12/2020".
 */
fun Date.parseDate(): String = DateHelper.formatDate(this, DATE_FORMAT)

@JvmName("parseDateOf")
fun parseDate(date: Date): String = date.parseDate()

/**
 * Time of day on 24 hours, e.g. "14H30".
 */
fun Date.parseTime(): String = DateHelper.formatDate(this, TIME_FORMAT)

@JvmName("parseTimeOf")
fun parseTime(date: Date): String = date.parseTime()

fun parseTime(hour: Int, minute: Int): String = Calendar.getInstance().run {
    set(Calendar.HOUR_OF_DAY, hour)
    set(Calendar.MINUTE, minute)
    time.parseTime()
}

/**
 * Start of the day picked in a DatePicker (month zero based, as the picker gives it).
 */
fun getDateFromDatePicker(year: Int, month: Int, dayOfMonth: Int): Date = Calendar.getInstance().run {
    clear()
    set(year, month, dayOfMonth)
    time
}

/**
 * Shows a date picker on today; the picker view carries [tag] so one listener can tell its fields
 * apart.
 */
fun Context.getDatePickerDialog(listener: DatePickerDialog.OnDateSetListener, tag: String? = null): DatePickerDialog {
    val today = Calendar.getInstance()
    return DatePickerDialog(this, listener, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).apply {
        datePicker.tag = tag
        show()
    }
}

@JvmName("getDatePickerDialogOf")
fun getDatePickerDialog(context: Context, listener: DatePickerDialog.OnDateSetListener, tag: String? = null) =
    context.getDatePickerDialog(listener, tag)

/**
 * Shows a 24-hour time picker on the current time.
 */
fun Context.getTimePickerDialog(listener: TimePickerDialog.OnTimeSetListener): TimePickerDialog {
    val now = Calendar.getInstance()
    return TimePickerDialog(this, listener, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).apply { show() }
}

/**
 * Time relative to now, such as "5 minutes ago".
 */
fun getRelativeTimeSpanString(timeMillis: Long): CharSequence =
    DateUtils.getRelativeTimeSpanString(timeMillis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
