/*
 * Checks that a date and a time formatted for the forms, "dd/MM/yyyy" and "HHHmm", split back into
 * the same numbers, whether the member or the top-level form of the formatter is used.
 */
package com.ixravia.epal.onpocket.ui

import com.ixravia.epal.onpocket.extension.getDateFromDatePicker
import com.ixravia.epal.onpocket.extension.parseDate
import com.ixravia.epal.onpocket.extension.parseTime

import org.junit.Assert.assertEquals
import org.junit.Test

import java.util.Calendar

/**
 * Dates and times shown in the forms are read back by splitting on "/" and "H".
 */
class DateTimeTextTest {

    @Test
    fun datesAndTimesReadBackToTheSameValues() {
        val picked = getDateFromDatePicker(2020, Calendar.DECEMBER, 5)
        assertEquals("05/12/2020", picked.parseDate())
        assertEquals(picked.parseDate(), parseDate(picked))
        val (day, month, year) = picked.parseDate().split("/").map { it.toInt() }
        // The split month is one-based, while Calendar months are zero-based: DECEMBER is 11, the
        // text gives 12, and 12 - 1 gives the same date back.
        assertEquals(picked, getDateFromDatePicker(year, month - 1, day))

        // clear() zeroes seconds and milliseconds, so only the hour and minute set here reach the
        // text.
        val time = Calendar.getInstance().apply { clear(); set(2020, Calendar.DECEMBER, 5, 9, 7) }.time
        assertEquals("09H07", time.parseTime())
        assertEquals(time.parseTime(), parseTime(time))
        assertEquals("21H30", parseTime(21, 30))
        assertEquals(listOf(21, 30), parseTime(21, 30).split("H").map { it.toInt() })
    }
}
