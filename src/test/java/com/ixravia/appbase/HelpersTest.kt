/*
 * Exercises the appbase helper objects under Robolectric. It covers date comparison and a JSON
 * date round trip, the no-GPS dialog across cancel and activity recreation, typed Bundle and JSON
 * accessors, currency text, bold spans, colour parsing and file writing. Only the dialog test
 * builds an activity and drives the main looper.
 */
package com.ixravia.appbase

import android.graphics.Typeface
import android.os.Bundle
import android.os.Looper
import android.text.style.StyleSpan
import androidx.appcompat.app.AppCompatActivity
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.appbase.helper.ColorHelper
import com.ixravia.appbase.helper.CurrencyHelper
import com.ixravia.appbase.helper.DateHelper
import com.ixravia.appbase.helper.DialogHelper
import com.ixravia.appbase.helper.FileHelper
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.appbase.helper.SpannableHelper
import java.io.File
import java.util.Calendar
import java.util.Currency
import java.util.Date
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    /**
     * Uses the default calendar and time zone with a zero-based Calendar month. Minutes and
     * seconds are set to zero, but the milliseconds keep the current time's value.
     */
    private fun date(year: Int, month: Int, day: Int, hour: Int = 12): Date =
        Calendar.getInstance().apply { set(year, month, day, hour, 0, 0) }.time

    @Test fun dates() {
        val morning = date(2021, Calendar.MARCH, 5, 8)
        val evening = date(2021, Calendar.MARCH, 5, 20)
        val nextYear = date(2022, Calendar.MARCH, 5, 8)
        assertTrue(DateHelper.isSameDay(morning, evening))
        // The same month and day-of-month a year later is not the same day, so the year takes part
        // in the comparison.
        assertFalse(DateHelper.isSameDay(morning, nextYear))
        assertTrue(DateHelper.isSameMonth(morning, date(2021, Calendar.MARCH, 30)))
        assertTrue(DateHelper.isBefore(morning, evening))
        assertTrue(DateHelper.isBetween(morning, date(2021, Calendar.MARCH, 5, 12), evening))
        // A date equal to the lower bound does not count as between, so that bound is exclusive.
        assertFalse(DateHelper.isBetween(morning, morning, evening))
        assertEquals(5, DateHelper.getDayOfMonth(evening))
        val json = JSONObject().put("created", JsonHelper.format(evening))
        // Both sides are compared in whole seconds because date() leaves the current milliseconds
        // on evening, and the check must hold even if the formatted text does not carry them.
        assertEquals(evening.time / 1000, JsonHelper.parseDate(json, "created").time / 1000)
    }

    @Test fun noGpsAlertClosedByBackShowsAgainAndARotationDropsIt() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Returns true when the dialog is shown. Idling the looper then runs the posted work, so
        // the latest dialog is the one showing.
        assertTrue(DialogHelper.showNoGpsDialog(screen.get()))
        shadowOf(Looper.getMainLooper()).idle()
        val first = ShadowDialog.getLatestDialog()
        first.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        DialogHelper.showNoGpsDialog(screen.get())
        shadowOf(Looper.getMainLooper()).idle()
        // The identity check (!==) shows that a second call after a cancel, as back would do,
        // shows a new dialog rather than none.
        assertTrue(ShadowDialog.getLatestDialog() !== first && ShadowDialog.getLatestDialog().isShowing)

        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreate no fragment is left in the fragment manager, so nothing brings the dialog
        // back after a rotation.
        assertTrue(screen.get().supportFragmentManager.fragments.isEmpty())
    }

    @Test fun bundlesAndJsonValues() {
        val bundle = Bundle()
        BundleHelper.put(bundle, "f", 1.5f)
        BundleHelper.put(bundle, "c", 'x')
        BundleHelper.put(bundle, "d", 2.25)
        assertEquals(1.5f, BundleHelper.getFloat(bundle, "f"))
        assertEquals('x', BundleHelper.getChar(bundle, "c"))
        // The delta is 0.0 because 2.25 is exact in binary. The !! is needed because the getter
        // returns a nullable value.
        assertEquals(2.25, BundleHelper.getNullableDouble(bundle, "d")!!, 0.0)
        val json = JSONObject("""{"name": "Ana", "empty": null, "kinds": ["B", "A"]}""")
        assertEquals("Ana", JsonHelper.parseNullableString(json, "name"))
        // An explicit JSON null must come back as Kotlin null.
        assertEquals(null, JsonHelper.parseNullableString(json, "empty"))
        // Both parsers map names to constants in array order: B before A, not in declaration
        // order.
        assertEquals(listOf(Kind.B, Kind.A), JsonHelper.parseEnumList<Kind>(json, "kinds"))
        assertEquals(listOf(Kind.B, Kind.A), JsonHelper.parseStringEnumList<Kind>(json, "kinds"))
    }

    enum class Kind { A, B }

    @Test fun currency() {
        val euro = Currency.getInstance("EUR")
        // The expected text assumes the default locale puts the symbol before the amount and uses
        // two decimals.
        assertEquals("€12.50", CurrencyHelper.getString(12.5, euro))
        // With the third argument true, the third decimal is kept rather than rounded away.
        assertEquals("€12.505", CurrencyHelper.getString(12.505, euro, true))
        assertTrue(CurrencyHelper.getCurrencyList(RuntimeEnvironment.getApplication())!!.any { CurrencyHelper.areEqual(it, euro) })
    }

    @Test fun textColoursAndFiles() {
        val bold = SpannableHelper.getBoldSpannable(SpannableHelper.getSpannable("Total"))!!
        // single() fails unless exactly one StyleSpan covers the text.
        val span = bold.getSpans(0, bold.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, span.style)
        // The Long 0xFF336699 becomes a negative Int with full alpha, so a six-digit colour parses
        // as opaque.
        assertEquals(0xFF336699.toInt(), ColorHelper.parse("#336699"))

        val file = File(RuntimeEnvironment.getApplication().cacheDir, "note.txt")
        // Takes the full path; the text is read back directly from that file.
        FileHelper.writeToFile(RuntimeEnvironment.getApplication(), "hello", file.path)
        assertEquals("hello", file.readText())
        assertEquals("txt", FileHelper.getExtension(file.path))
    }
}
