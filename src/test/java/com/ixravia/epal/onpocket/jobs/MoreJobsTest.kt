/*
 * Robolectric tests for the More menu: each test signs in, opens the More tab, taps sections and
 * entries through robot.tapMore, then checks the screen that opens, what it shows from
 * StandInServer's store, and the intents the app starts. Setup resets the store, grants storage
 * permissions, signs in and waits until the expandable list has rows, so every test starts on
 * MoreFragment with main set. Helpers read the fragment in fragment_container, wait until a screen
 * is resumed, go back to More, find recycler rows by any text they show, and check an offered PDF
 * by reading it through the content resolver.
 */
package com.ixravia.epal.onpocket.jobs

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ixravia.epal.onpocket.AppRobot
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.business.enumeration.AboutActionAppEnum
import com.ixravia.epal.onpocket.ui.activity.LoginActivity
import com.ixravia.epal.onpocket.ui.activity.MainActivity
import com.ixravia.epal.onpocket.ui.fragment.AboutFragment
import com.ixravia.epal.onpocket.ui.fragment.CanteensFragment
import com.ixravia.epal.onpocket.ui.fragment.CarConcessionStartFragment
import com.ixravia.epal.onpocket.ui.fragment.CheckInFragment
import com.ixravia.epal.onpocket.ui.fragment.EmployeePickerFragment
import com.ixravia.epal.onpocket.ui.fragment.ExpenseValidationFragment
import com.ixravia.epal.onpocket.ui.fragment.LicensesDialogFragment
import com.ixravia.epal.onpocket.ui.fragment.MagazinesEpalFragment
import com.ixravia.epal.onpocket.ui.fragment.MoreFragment
import com.ixravia.epal.onpocket.ui.fragment.NewExpensePagerFragment
import com.ixravia.epal.onpocket.ui.fragment.PandemicFragment
import com.ixravia.epal.onpocket.ui.fragment.PandemicReportFragment
import com.ixravia.epal.onpocket.ui.fragment.PandemicReportResultBottomSheetFragment
import com.ixravia.epal.onpocket.ui.fragment.PaymentModesFragment
import com.ixravia.epal.onpocket.ui.fragment.ProfileFragment
import com.ixravia.epal.onpocket.ui.fragment.TeamExpenseValidationFragment
import com.ixravia.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** J15-J23: the More menu, profile, about, payment modes, canteens, magazines, TV, pandemic information and self-report. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MoreJobsTest {

    @get:Rule
    val robot = AppRobot()

    /**
     * Set in the setup; every helper reads views and fragments from it.
     */
    private lateinit var main: MainActivity

    /**
     * A getter, so each read returns the current testUser, including what the server changed; j18
     * relies on this after saving.
     */
    private val user get() = StandInServer.testUser

    @Before
    fun signedInOnMore() {
        StandInServer.reset()
        shadowOf(robot.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        robot.launch(LoginActivity::class.java)
        main = robot.signIn() as MainActivity
        main.findViewById<View>(R.id.menu_entry_account).performClick()
        // A child count above zero means the list's rows have been laid out, not only attached.
        robot.waitFor("the More screen") { shown() is MoreFragment && list().childCount > 0 }
    }

    private fun shown(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun list() = main.findViewById<ExpandableListView>(R.id.expandableListView)

    private fun <T : View> view(id: Int): T = main.findViewById(id)

    /**
     * Requires the screen to be resumed as well as of the right type, so a fragment still being
     * attached does not pass.
     */
    private fun waitForScreen(screen: Class<out Fragment>) = robot.waitFor(screen.simpleName) { screen.isInstance(shown()) && shown()!!.isResumed }

    /** Taps More's section [group] or, with [child], that entry of the section. */
    private fun tapMore(@StringRes group: Int, @StringRes child: Int? = null) = robot.tapMore(main.getString(group), child?.let(main::getString))

    private fun back() {
        // Going back pops the opened screen, and the wait makes sure More is shown before the next
        // tap.
        main.onBackPressed()
        robot.waitFor("More again") { shown() is MoreFragment }
    }

    private fun recycler(): RecyclerView = shown()!!.requireView().findViewById(R.id.recyclerView)

    /** The shown row of [recycler] that shows [text]. */
    private fun row(recycler: RecyclerView, text: String): View? =
        (0 until recycler.adapter!!.itemCount).mapNotNull { recycler.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { text in robot.texts(it) }

    private fun tapRow(recycler: RecyclerView, text: String) {
        // Waits for the row to be laid out, then finds it again to click it.
        robot.waitFor("the row $text") { row(recycler, text) != null }
        row(recycler, text)!!.performClick()
    }

    /** The PDF the app offers to a viewer: through the FileProvider, readable, and holding [text]. */
    private fun assertPdfOffered(text: String) {
        // peek leaves the intent queued, so the next line can take it off.
        robot.waitFor("the PDF viewer") { shadowOf(robot.app).peekNextStartedActivity() != null }
        val intent = shadowOf(robot.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/pdf", intent.type)
        // The authority is the package name followed by ".provider", the app's own FileProvider.
        assertEquals("${robot.app.packageName}.provider", intent.data!!.authority)
        // The viewer can read the file only because of this grant flag.
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The provider's "downloads" root is the public Downloads folder.
        assertEquals("downloads", intent.data!!.pathSegments[0])
        // ISO_8859_1 maps every byte to one character, so the binary PDF survives as a string and
        // can be searched.
        val pdf = robot.app.contentResolver.openInputStream(intent.data!!)!!.use { it.readBytes() }.toString(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF"))
        // The failure message is the PDF text itself, which shows what was offered instead.
        assertTrue(pdf, text in pdf)
    }

    @Test
    fun j15MoreShowsItsSectionsAndTheFleetEntriesOpenTheirScreens() {
        val sections = listOf(R.string.title_fragment_profile, R.string.title_fragment_streamingtv, R.string.title_fragment_magazines,
            R.string.title_fragment_cafeteria, R.string.label_pandemic, R.string.title_fragment_about_us, R.string.title_gesfrota)
        robot.waitFor("the sections") { robot.texts(list()).containsAll(sections.map { main.getString(it) }) }

        val fleet = listOf(R.string.label_my_car to CarConcessionStartFragment::class.java,
            R.string.label_check_in to CheckInFragment::class.java,
            R.string.label_personal_expenses_validation to ExpenseValidationFragment::class.java,
            R.string.label_team_expenses_validation to TeamExpenseValidationFragment::class.java,
            R.string.label_team_expenses_validation_not_validated to EmployeePickerFragment::class.java,
            R.string.title_fragment_new_expense to NewExpensePagerFragment::class.java,
            R.string.title_fragment_payment_mode to PaymentModesFragment::class.java)
        // Each entry is opened, awaited and left with back(), so the next tap starts from More.
        for ((entry, screen) in fleet) {
            tapMore(R.string.title_gesfrota, entry)
            waitForScreen(screen)
            back()
        }
    }

    @Test
    fun j16ProfileShowsMyUser() {
        tapMore(R.string.title_fragment_profile)
        waitForScreen(ProfileFragment::class.java)
        // mobilePhone is stored as a number and shown as its digits, so it is read as a Long and
        // turned into a string.
        val expected = listOf("name", "jobTitle", "department", "email", "managerName").map { user.getString(it) } +
            user.getLong("mobilePhone").toString()
        robot.waitFor("my user") { robot.texts().containsAll(expected) }
        assertEquals(View.VISIBLE, view<View>(R.id.scrollView).visibility)
    }

    @Test
    fun j17AboutListsTheOtherAndroidAppsOpensOneInTheStoreAndShowsTheLicences() {
        tapMore(R.string.title_fragment_about_us)
        waitForScreen(AboutFragment::class.java)
        // The details, one row per action, the logo and the label, then the Android apps only.
        val android = StandInServer.store.apps.filter { it.getString("platform") == "android" }
        // The count adds the action rows, three fixed rows and the Android apps; with, for
        // example, 4 actions and 2 Android apps that is 9 rows.
        robot.waitFor("the other apps") { recycler().adapter!!.itemCount == AboutActionAppEnum.values().size + 3 + android.size }
        // Scrolling to the end lays out the app rows so they get view holders.
        recycler().scrollToPosition(recycler().adapter!!.itemCount - 1)
        robot.waitFor("the apps' rows") { android.all { row(recycler(), it.getString("subtitle")) != null } }

        val app = android.last()
        row(recycler(), app.getString("subtitle"))!!.findViewById<View>(R.id.button_install).performClick()
        // The install button opens the app's store URL.
        assertEquals(Uri.parse(app.getString("storeUrl")), shadowOf(robot.app).nextStartedActivity.data)

        // Scrolling back lays out the licences row near the top.
        recycler().scrollToPosition(0)
        tapRow(recycler(), main.getString(R.string.label_open_source_licenses))
        robot.waitFor("the licences dialog") { main.supportFragmentManager.findFragmentByTag(LicensesDialogFragment.TAG) is DialogFragment }
        val dialog = main.supportFragmentManager.findFragmentByTag(LicensesDialogFragment.TAG) as DialogFragment
        robot.waitFor("the licences") { robot.texts(dialog.requireView()).containsAll(listOf("EventBus", "OKHttp", "Glide")) }
    }

    @Test
    fun j18PaymentModeChangedIsKeptOnTheServer() {
        // Starting state in the store, so the change below is observable.
        assertEquals("Salary", user.getString("paymentMode"))
        tapMore(R.string.title_gesfrota, R.string.title_fragment_payment_mode)
        waitForScreen(PaymentModesFragment::class.java)
        robot.waitFor("my user") { robot.texts().contains(user.getString("name")) && view<CardView>(R.id.cardView_at_income).isActivated }

        // The label shows while the check animation plays, which ends at once here.
        val labels = mutableListOf<String>()
        // Records every text the label takes, since the saved label can show only briefly.
        shown()!!.requireView().findViewById<TextView>(R.id.textView_operation).doAfterTextChanged { labels += it.toString() }
        view<View>(R.id.cardView_banking_transfer).performClick()
        view<View>(R.id.button_save).performClick()
        // Polls the store until the server has kept the new mode.
        robot.waitFor("the save") { user.getString("paymentMode") == "MBReference" }
        robot.waitFor("the saved label") { main.getString(R.string.label_saved) in labels }

        back()
        tapMore(R.string.title_gesfrota, R.string.title_fragment_payment_mode)
        waitForScreen(PaymentModesFragment::class.java)
        // Reopening the screen loads the mode from the server, so the banking transfer card must
        // now be the active one.
        robot.waitFor("the kept mode") { view<CardView>(R.id.cardView_banking_transfer).isActivated }
        assertFalse(view<CardView>(R.id.cardView_at_income).isActivated)
    }

    @Test
    fun j19CanteenShowsTheWeeksMenusAndEachDaysDishes() {
        tapMore(R.string.title_fragment_cafeteria)
        waitForScreen(CanteensFragment::class.java)
        val menus = StandInServer.store.menus
        // The list must have one row per menu and position 1 laid out before the days can be
        // tapped.
        robot.waitFor("the week") { recycler().adapter!!.itemCount == menus.size && recycler().findViewHolderForAdapterPosition(1) != null }
        assertTrue(view<TextView>(R.id.textView_date_range).text.isNotBlank())

        // Day 1 first, then day 0, so the second click has to replace dishes already shown.
        for (day in listOf(1, 0)) {
            recycler().scrollToPosition(day)
            robot.waitFor("day $day's row") { recycler().findViewHolderForAdapterPosition(day) != null }
            recycler().findViewHolderForAdapterPosition(day)!!.itemView.performClick()
            val dishes = listOf("meatFood", "fishFood", "dietFood", "vegetarianFood", "bitoqueFood").map { menus[day].getString(it) }
            robot.waitFor("day $day's dishes") { robot.texts().containsAll(dishes) }
            // The meat dish's calories are shown with a " Kcal" suffix.
            assertTrue(robot.texts().contains("${menus[day].getString("meatKCAL")} Kcal"))
        }

        // A week with no menus says so.
        back()
        // Cleared after leaving the screen, so the next load finds no menus.
        menus.clear()
        tapMore(R.string.title_fragment_cafeteria)
        robot.waitFor("the empty week") { main.getString(R.string.label_no_menus) in robot.texts() }
    }

    @Test
    fun j20MagazinesListedAndOneOfferedAsAPdfThroughTheFileProvider() {
        tapMore(R.string.title_fragment_magazines)
        waitForScreen(MagazinesEpalFragment::class.java)
        val titles = StandInServer.store.magazines.map { it.getString("title") }
        robot.waitFor("the magazines") { robot.texts().containsAll(titles) }
        // Waits for a magazine cover to be loaded into its image view.
        robot.waitForPicture(main.findViewById(R.id.imageView_magazine_cover))

        // The second magazine, whose title must appear inside the offered PDF.
        tapRow(recycler(), titles[1])
        assertPdfOffered(titles[1])
    }

    @Test
    fun j21TvOpensTheStreamAndNothingWithoutAStream() {
        tapMore(R.string.title_fragment_streamingtv)
        // The stream is opened as soon as the entry is tapped; no screen is awaited.
        robot.waitFor("the stream") { shadowOf(robot.app).peekNextStartedActivity() != null }
        val intent = shadowOf(robot.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The intent's data is the first stream's URL.
        assertEquals(Uri.parse(StandInServer.store.streams[0].getString("url")), intent.data)

        // With no stream on the server the loading view goes away and nothing is opened.
        StandInServer.store.streams.clear()
        tapMore(R.string.title_fragment_streamingtv)
        // Polls until the loading view is no longer visible after the empty answer.
        robot.waitFor("the loading view to go") { view<View>(R.id.scrim_loading_view).visibility != View.VISIBLE }
        // No activity may be queued when there is no stream.
        assertNull(shadowOf(robot.app).peekNextStartedActivity())
    }

    @Test
    fun j22PandemicInformationOneAttachmentAndTheDeclaration() {
        tapMore(R.string.label_pandemic, R.string.title_information)
        waitForScreen(PandemicFragment::class.java)
        val titles = StandInServer.store.pandemicInfos.map { it.getString("title") }
        robot.waitFor("the information") { robot.texts().containsAll(titles) }
        tapRow(recycler(), titles[0])
        assertPdfOffered(titles[0])

        back()
        tapMore(R.string.label_pandemic, R.string.title_create_declaration)
        // The declaration is generated for the user and must contain "Declaracao: " followed by
        // the user's name.
        assertPdfOffered("Declaracao: ${user.getString("name")}")
    }

    @Test
    fun j23PandemicSelfReportSentAndItsResultShown() {
        tapMore(R.string.label_pandemic, R.string.title_fragment_pandemic_report)
        waitForScreen(PandemicReportFragment::class.java)
        // Both questions are shown before any answer is given.
        assertTrue(robot.texts().containsAll(listOf(R.string.label_pandemic_question_personal, R.string.label_pandemic_question_family).map(main::getString)))

        // One answer missing: the report can't be sent yet.
        view<View>(R.id.radioButton_personal_symptomatic).performClick()
        assertFalse(view<View>(R.id.button_send).isEnabled)
        view<View>(R.id.radioButton_family_no).performClick()
        // Both questions are now answered, so sending is enabled.
        assertTrue(view<View>(R.id.button_send).isEnabled)
        view<View>(R.id.button_send).performClick()

        // The result is shown in a bottom sheet found by its tag.
        robot.waitFor("the result") { main.supportFragmentManager.findFragmentByTag(PandemicReportResultBottomSheetFragment.TAG) != null }
        // single() fails unless exactly one self-report was sent.
        val sent = StandInServer.store.pandemicReports.single()
        // The report is sent under the user's email.
        assertEquals(user.getString("email"), sent.getString("email"))
        val sheet = (main.supportFragmentManager.findFragmentByTag(PandemicReportResultBottomSheetFragment.TAG) as DialogFragment).requireView()
        robot.waitFor("the labels") {
            // The sheet shows both statuses matching the answers given, plus the message the
            // server returned.
            robot.texts(sheet).containsAll(listOf(R.string.label_pandemic_personal_status, R.string.label_with_symptoms,
                R.string.label_pandemic_family_status, R.string.label_no).map(main::getString) + sent.getString("message"))
        }
        // Leaving the result returns to More.
        sheet.findViewById<View>(R.id.button_leave).performClick()
        robot.waitFor("More again") { shown() is MoreFragment }
    }
}
