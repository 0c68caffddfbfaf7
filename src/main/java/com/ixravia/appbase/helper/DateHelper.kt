package com.ixravia.appbase.helper

import android.content.Context
import android.text.format.DateFormat

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

object DateHelper {
    /**
     * Created once and reused, so the default locale at first use is kept.
     */
    private var defaultDateFormat: SimpleDateFormat? = null
    /**
     * Z writes the zone offset in numeric form, such as +0100.
     */
    const val DEFAULT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

    /**
     * This is today at midnight in the default time zone.
     */
    val currentDateWithoutTime: Date?
        get() {
            val today = Date()
            return getDateWithoutTime(today)
        }

    @JvmOverloads
    @Throws(ParseException::class)
    fun parseDate(
        dateStr: String,
        format: String = DEFAULT_DATE_FORMAT,
        locale: Locale = Locale.getDefault()
    ): Date {
        // A new formatter on every call. It throws ParseException when the start of dateStr does
        // not match the format.
        val fmt = SimpleDateFormat(format, locale)
        return fmt.parse(dateStr)
    }

    fun formatDate(date: Date, format: String, locale: Locale = Locale.getDefault()): String {
        val fmt = SimpleDateFormat(format, locale)
        return fmt.format(date)
    }

    /**
     * Get a string in the following format: yyyy-MM-dd'T'HH:mm:ss.SSSZ
     *
     * @param date A date to format
     * @return A formatted date
     */
    fun formatDate(date: Date): String {
        return getDefaultDateFormat().format(date)
    }

    /**
     * Days past the end of the year roll into the next year. A negative count goes back.
     */
    fun getDatePlusDays(baseDate: Date, daysToAdd: Int): Date {
        val c = Calendar.getInstance()
        c.time = baseDate
        c.add(Calendar.DAY_OF_YEAR, daysToAdd)
        return c.time
    }

    /**
     * If the target month is shorter, the day is clamped, so day 31 plus one month lands on that
     * month's last day.
     */
    fun getDatePlusMonths(baseDate: Date, monthsToAdd: Int): Date {
        val c = Calendar.getInstance()
        c.time = baseDate
        c.add(Calendar.MONTH, monthsToAdd)
        return c.time
    }

    fun getDateLocaleString(context: Context, date: Date?): String? {
        return if (date != null) {
            val dateFormat = android.text.format.DateFormat.getDateFormat(context)
            dateFormat.format(date)
        } else {
            null
        }
    }

    /**
     * Returns a string with only the date in a long format corresponding to the device language settings.
     *
     * @param context Context to get android date format preferences
     * @param date A date to format
     * @return A string representing only the date
     */
    fun getLongDateLocaleString(context: Context, date: Date?): String? {
        return if (date != null) {
            val dateFormat = android.text.format.DateFormat.getLongDateFormat(context)
            dateFormat.format(date)
        } else {
            null
        }
    }

    /**
     * Returns a string with only the date in a long format corresponding to the param locale.
     *
     * @param date A date to format
     * @param locale The desired locale format
     * @return A string representing only the date
     */
    fun getLongDateLocaleString(date: Date?, locale: Locale): String? {
        if (date == null) return null
        val dateFormat =
            SimpleDateFormat.getDateInstance(SimpleDateFormat.LONG, locale)
        return dateFormat.format(date)
    }

    /**
     * Returns a string with only the time corresponding to the device language settings.
     *
     * @param context Context to get android date format preferences
     * @param date A date to format
     * @return A string representing only the hours and minutes
     */
    fun getTimeString(context: Context, date: Date?): String? {
        return if (date != null) {
            val timeFormat = android.text.format.DateFormat.getTimeFormat(context)
            timeFormat.format(date)
        } else {
            null
        }
    }

    /**
     * Converts a date with an hour to a date with only a day, month and year.
     *
     * @param date The date to convert
     */
    fun getDateWithoutTime(date: Date?): Date? {
        // Keeps only year, month and day in the default time zone. The result is local midnight.
        return if (date != null) {
            val c = Calendar.getInstance()
            c.time = date
            val gc =
                GregorianCalendar(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])
            gc.time
        } else {
            null
        }
    }

    /**
     * Returns the year of a date
     *
     * @param date the date to format
     * @return The year
     */
    fun getYear(date: Date): Int {
        val c = Calendar.getInstance()
        c.time = date
        return c[Calendar.YEAR]
    }

    /**
     * Returns the day of month starting from 1 to 31
     *
     * @param date the date to format
     * @return The day of month
     */
    fun getDayOfMonth(date: Date): Int {
        val c = Calendar.getInstance()
        c.time = date
        // Calendar.DATE is the same field as DAY_OF_MONTH.
        return c[Calendar.DATE]
    }

    /**
     * Returns the day of year starting from 1 to 365 or 366 (if it is a leap year)
     *
     * @param date the date to format
     * @return The day of the year
     */
    fun getDayOfYear(date: Date): Int {
        val c = Calendar.getInstance()
        c.time = date
        return c[Calendar.DAY_OF_YEAR]
    }

    /**
     * Returns The day of the week. E.g., Calendar.SUNDAY.
     *
     * @param date the date to format
     * @return The day of the week of the date
     */
    fun getDayOfWeek(date: Date): Int {
        val c = Calendar.getInstance()
        c.time = date
        return c[Calendar.DAY_OF_WEEK]
    }

    /**
     * Returns the month of a date, starting from 0 for the first month (January)
     *
     * @param date the date to format
     * @return The month of the date
     */
    fun getMonth(date: Date): Int {
        val c = Calendar.getInstance()
        c.time = date
        return c[Calendar.MONTH]
    }

    /**
     * Returns the short name of a month
     *
     * @param date the date to format
     * @return The short name of the month in current locale
     */
    fun getShortMonthName(date: Date): String {
        val c = Calendar.getInstance()
        c.time = date
        return c.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())
    }

    /**
     * Returns the long name of a month
     *
     * @param date the date to format
     * @return The long name of the month in current locale
     */
    fun getLongMonthName(date: Date): String {
        val c = Calendar.getInstance()
        c.time = date
        return c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
    }

    fun getDefaultDateFormat(): SimpleDateFormat {
        if (defaultDateFormat == null) {
            defaultDateFormat = SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.getDefault())
        }
        return defaultDateFormat!!
    }

    /**
     * Returns if two dates are the same date
     *
     * @param context Context to get android date format preferences
     * @param date1 First date
     * @param date2 Second date
     * @return True if both are the same date
     */
    fun areEquals(context: Context, date1: Date, date2: Date): Boolean {
        // Compares the device's long date text, so the time of day is ignored. The !! cannot fail
        // because both dates are non-null.
        val date1FormattedString = getLongDateLocaleString(context, date1)!!
        val date2FormattedString = getLongDateLocaleString(context, date2)!!
        return date1FormattedString.equals(date2FormattedString, ignoreCase = true)
    }

    /**
     * Returns if two dates have the same value for a calendar field
     *
     * @param context Context to get android date format preferences
     * @param date1 First date
     * @param date2 Second date
     * @param calendarValue field used to compare date. E.g., Calendar.DAY_OF_MONTH, Calendar.HOUR, etc.
     * @return True if both are the same using calendarValue
     */
    fun areEquals(context: Context, date1: Date, date2: Date, calendarValue: Int): Boolean {
        // Only the single field is compared. DAY_OF_MONTH 5 in two different months counts as
        // equal.
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal1.time = date1
        cal2.time = date2
        return cal1[calendarValue] == cal2[calendarValue]
    }

    /**
     * Returns if two dates are the same month and year
     *
     * @param date1 First date
     * @param date2 Second date
     * @return True if both are the same month and year
     */
    fun isSameMonth(date1: Date, date2: Date): Boolean {
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal1.time = date1
        cal2.time = date2
        // Both year and month must match, otherwise the same month in different years would count
        // as equal.
        val sameYear = cal1[Calendar.YEAR] == cal2[Calendar.YEAR]
        val sameMonth = cal1[Calendar.MONTH] == cal2[Calendar.MONTH]
        return sameYear && sameMonth
    }

    /**
     * Returns if two dates are the same day and year
     *
     * @param date1 First date
     * @param date2 Second date
     * @return True if both are the same day and year
     */
    fun isSameDay(date1: Date, date2: Date): Boolean {
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal1.time = date1
        cal2.time = date2
        val sameYear = cal1[Calendar.YEAR] == cal2[Calendar.YEAR]
        // DAY_OF_YEAR alone repeats every year, so the year is checked as well.
        val sameDay = cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
        return sameYear && sameDay
    }

    /**
     * Returns if the betweenDate is after startDate and before endDate, excluding startDate and EndDate
     *
     * @param startDate First date
     * @param betweenDate between date
     * @param endDate Second date
     * @return True if betweenDate is strictly between startDate and endDate
     */
    fun isBetween(startDate: Date, betweenDate: Date, endDate: Date): Boolean {
        // Both bounds are exclusive. A date equal to either end returns false.
        return betweenDate.after(startDate) && betweenDate.before(endDate)
    }

    /**
     * Returns whether startDate is before endDate
     *
     * @param startDate First date
     * @param endDate Second date
     * @return True if startDate is before endDate or false otherwise
     */
    fun isBefore(startDate: Date, endDate: Date): Boolean {
        // Equal dates return false.
        return startDate.before(endDate)
    }
}
