package com.ixravia.epal.onpocket.jobs

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.ExpandableListView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.ixravia.epal.onpocket.AppRobot
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.ui.activity.LoginActivity
import com.ixravia.epal.onpocket.ui.activity.MainActivity
import com.ixravia.epal.onpocket.ui.fragment.ContactPickerFragment
import com.ixravia.epal.onpocket.ui.fragment.EmployeePickerFragment
import com.ixravia.epal.onpocket.ui.fragment.ExpenseDetailFragment
import com.ixravia.epal.onpocket.ui.fragment.ExpenseValidationBottomSheetFragment
import com.ixravia.epal.onpocket.ui.fragment.ExpenseValidationFragment
import com.ixravia.epal.onpocket.ui.fragment.MoreFragment
import com.ixravia.epal.onpocket.ui.fragment.NewExpenseDataFragment
import com.ixravia.epal.onpocket.ui.fragment.NewExpensePagerFragment
import com.ixravia.epal.onpocket.ui.fragment.TeamEmployeeExpenseDetailFragment
import com.ixravia.epal.onpocket.ui.fragment.TeamEmployeesExpenseValidationFragment
import com.ixravia.epal.onpocket.ui.fragment.TeamExpenseDetailFragment
import com.ixravia.epal.onpocket.ui.fragment.TeamExpenseValidationFragment
import com.ixravia.stubs.server.StandInServer
import com.jaredrummler.materialspinner.MaterialSpinner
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J24-J28: the fleet expense screens, from the launcher through More's fleet section. */
@RunWith(RobolectricTestRunner::class)
class ExpensesJobsTest {

    @get:Rule
    val robot = AppRobot()

    private lateinit var main: MainActivity

    @Before
    fun seedData() = StandInServer.reset()

    /**
     * In this class text resolves a string resource; it does not read a view.
     */
    private fun text(id: Int) = robot.app.getString(id)

    /**
     * The fragment in the main container, or null before one is placed.
     */
    private fun shown(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * Returns the server's stored JSON object itself, so later reads see the server's updates.
     * first throws if no expense has that friendlyId.
     */
    private fun stored(friendlyId: String) = StandInServer.store.expenses.first { it.getString("friendlyId") == friendlyId }

    /**
     * A sheet counts only while visible, so a dismissed sheet the manager still holds gives null.
     */
    private fun sheet() = main.supportFragmentManager.fragments.filterIsInstance<ExpenseValidationBottomSheetFragment>().firstOrNull { it.isVisible }

    /** Idles the main looper with the clock running (animations, snackbars) until [done] holds. */
    private fun waitTimed(what: String, done: () -> Boolean) =
        robot.waitFor(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    /** Signs in from the launcher, then opens [entry] of More's fleet section. */
    private fun openFleetEntry(entry: Int) {
        robot.launch(LoginActivity::class.java)
        main = robot.signIn() as MainActivity
        // The opening is split out so a test can reopen another entry later with fleetEntry,
        // without signing in again.
        fleetEntry(entry)
    }

    private fun fleetEntry(entry: Int) {
        // The account entry is clicked directly. The wait also needs More's expandable list to
        // exist before the fleet group is tapped.
        main.findViewById<View>(R.id.menu_entry_account).performClick()
        robot.waitFor("the More screen") { shown() is MoreFragment && main.findViewById<ExpandableListView>(R.id.expandableListView) != null }
        robot.tapMore(text(R.string.title_gesfrota), text(entry))
    }

    /** Row [position] of [list], scrolled into view. */
    private fun rowAt(list: RecyclerView, position: Int): View? {
        // Scrolling and idling first let the RecyclerView bind the row.
        // findViewHolderForAdapterPosition gives null for unbound positions.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** Texts of each row of [list]. */
    private fun rowTexts(list: RecyclerView) = (0 until (list.adapter?.itemCount ?: 0)).map { rowAt(list, it)?.let { v -> robot.texts(v) }.orEmpty() }

    /**
     * All rows' texts in one list, for checks that ignore row boundaries.
     */
    private fun listTexts(list: RecyclerView) = rowTexts(list).flatten()

    /** The row of [list] that shows [title]. */
    private fun row(list: RecyclerView, title: String) = rowAt(list, rowTexts(list).indexOfFirst { title in it })!!

    private fun tap(view: View, id: Int) = view.findViewById<View>(id).performClick()

    private fun chip(screen: View, label: String) =
        screen.findViewById<ChipGroup>(R.id.chipGroup_filters).let { g -> (0 until g.childCount).map { g.getChildAt(it) as Chip }.first { it.text == label } }

    /**
     * month is zero-based as in DatePickerDialog.updateDate, so (2021, 2, 3) is 3 March 2021.
     */
    private fun pickDate(field: View, year: Int, month: Int, day: Int) {
        field.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(year, month, day); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // Idling lets the chosen date reach the field and the screen's filter.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Validates through the summary sheet as [assignment] (a card of the sheet). */
    private fun validateInSheet(assignment: Int) {
        // The sheet must be showing. The assignment card is tapped to choose it before bulk
        // validate sends the selection.
        val sheet = sheet()!!.requireView()
        tap(sheet, assignment)
        tap(sheet, R.id.button_bulk_validate)
    }

    @Test
    fun j24MyExpensesFilteredSelectedAndValidatedWithTheSummary() {
        openFleetEntry(R.string.label_personal_expenses_validation)
        robot.waitFor("my expenses") { shown() is ExpenseValidationFragment && "Posto Av. da Liberdade" in robot.texts() }
        val screen = shown()!!.requireView()
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val both = listOf("Posto Av. da Liberdade", "Alverca - Lisboa")
        robot.waitFor("both expenses listed") { listTexts(list).containsAll(both) }

        // Validate with nothing selected: the button waits for a selection.
        tap(screen, R.id.button_validate)
        // After idling there is still no sheet, so validate opened nothing.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(sheet())

        // Filter by type, then by a start date; clearing the dates shows both again.
        toolbar.menu.performIdentifierAction(R.id.menu_search, 0)
        chip(screen, text(R.string.label_expense_type_toll)).performClick()
        robot.waitFor("the toll alone") { listTexts(list).let { "Alverca - Lisboa" in it && "Posto Av. da Liberdade" !in it } }
        // Tapping the same chip again drops the type filter, so only the date filter applies next.
        chip(screen, text(R.string.label_expense_type_toll)).performClick()
        pickDate(screen.findViewById(R.id.editText_filter_start_date), 2021, 2, 3)
        robot.waitFor("the expenses from 3 March") { listTexts(list).let { "Alverca - Lisboa" in it && "Posto Av. da Liberdade" !in it } }
        tap(screen, R.id.textView_clear_dates)
        robot.waitFor("both again") { listTexts(list).containsAll(both) }

        // Both selected, summed in the sheet and validated as personal.
        toolbar.menu.performIdentifierAction(R.id.menu_selection, 0)
        tap(screen, R.id.button_validate)
        robot.waitFor("the summary") { sheet() != null }
        // The sheet sums the selected values: 52.30€ for the fuel expense, shown in j25's detail,
        // leaves 2.85€ for the toll, giving 55.15€.
        assertEquals(true, robot.texts(sheet()!!.requireView()).containsAll(listOf("Total 55.15€", "2 expenses")))
        validateInSheet(R.id.cardView_personal_expense)

        // The list reloads once the sheet closes, and no pending header is left in it.
        robot.waitFor("the reload after validation") { sheet() == null && text(R.string.title_section_pendent) !in listTexts(list) }
        assertEquals(listOf("Personal", "Personal"), listOf("E-0001", "E-0002").map { stored(it).getString("assignmentType") })
        both.forEach {
            assertEquals(true, text(R.string.label_expense_type_personal) in robot.texts(row(list, it)))
        }
    }

    @Test
    fun j24AnExpenseQuicklyMarkedNotMineShowsTheSameRowsAfterAReturn() {
        // Mine: two pending expenses, and one not mine dated after the first.
        stored("E-0002").put("state", "NonValidated")
        stored("E-0004").put("fK_InternalUser", 1).put("startDate", "2021-03-20T17:30:00.000+0000")
        openFleetEntry(R.string.label_personal_expenses_validation)
        robot.waitFor("my expenses") { shown() is ExpenseValidationFragment && "Posto Av. da Liberdade" in robot.texts() }
        val list = shown()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        robot.waitFor("the one not mine") { "Posto Olivais" in listTexts(list) }
        // The not-me card on a row validates that expense straight away, and the server then holds
        // assignmentType Pending for it.
        tap(row(list, "Posto Av. da Liberdade"), R.id.cardView_not_me_expense)
        robot.waitFor("the quick validation") { stored("E-0001").getString("assignmentType") == "Pending" }
        // The rows are captured after the quick validation and compared after a return, so the
        // reload must give the same rows in the same order.
        val rows = rowTexts(list)
        robot.leaveAndComeBack()
        assertEquals(rows, rowTexts(list))
    }

    @Test
    fun j25OneOfMyExpensesInDetail() {
        openFleetEntry(R.string.label_personal_expenses_validation)
        robot.waitFor("my expenses") { "Posto Av. da Liberdade" in robot.texts() }
        val list = (shown() as ExpenseValidationFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // After a moment in another app, a validated expense quickly made personal stays under the
        // Validated header, below the pending one.
        robot.leaveAndComeBack()
        tap(row(list, "Alverca - Lisboa"), R.id.cardView_personal_expense)
        robot.waitFor("the quick validation") { stored("E-0002").getString("assignmentType") == "Personal" }
        // Order check: the pending row comes first, then the Validated header, then the row just
        // made personal.
        listTexts(list).let { assertTrue(it.indexOf("Posto Av. da Liberdade") < it.indexOf(text(R.string.title_section_validated)) && it.indexOf(text(R.string.title_section_validated)) < it.indexOf("Alverca - Lisboa")) }
        // Tapping the row's foreground, rather than one of its cards, opens the detail.
        tap(row(list, "Posto Av. da Liberdade"), R.id.item_expense_foreground)

        robot.waitFor("the detail") { shown() is ExpenseDetailFragment && "CC-22-DD" in robot.texts(shown()!!.requireView()) }
        val detail = shown()!!.requireView()
        robot.assertCoversTheScreenBelow(detail)
        assertEquals(true, robot.texts(detail).containsAll(listOf("Posto Av. da Liberdade", "52.30€", text(R.string.label_expense_type_fuel))))
        // The fuel kilometres field shows the stored value as plain digits.
        assertEquals("30050", detail.findViewById<EditText>(R.id.editText_fuel_kms).text.toString())

        main.onBackPressed()
        robot.waitFor("back to my expenses") { shown() is ExpenseValidationFragment }
    }

    @Test
    fun j26NewExpenseInThreeStepsRefusedDateShownThenCreatedAndListed() {
        openFleetEntry(R.string.title_fragment_new_expense)
        // The pager's first step is ready once the plate fields exist.
        robot.waitFor("the car step") { shown() is NewExpensePagerFragment && main.findViewById<View>(R.id.editText_license_1) != null }
        val pager = shown() as NewExpensePagerFragment
        listOf(R.id.editText_license_1 to "CC", R.id.editText_license_2 to "22", R.id.editText_license_3 to "DD")
            .forEach { (id, part) -> main.findViewById<EditText>(id).setText(part) }
        robot.waitFor("the car") { "Peugeot 208" in robot.texts() }
        // Child fragment 0 is the car step, and its forward button moves on to the data step.
        tap(pager.childFragmentManager.fragments[0].requireView(), R.id.fab_forward)

        // The expense data, first with every field left empty.
        val data = pager.childFragmentManager.fragments.first { it is NewExpenseDataFragment }.requireView()
        // Forward with every field empty stays on this step and marks the place field missing.
        tap(data, R.id.fab_forward)
        assertEquals(text(R.string.error_missing_field), data.findViewById<TextInputLayout>(R.id.textInput_place).error)
        data.findViewById<EditText>(R.id.editText_place).setText("Posto Alverca")
        data.findViewById<EditText>(R.id.editText_fuel_liters).setText("30")
        data.findViewById<EditText>(R.id.editText_fuel_kms).setText("30400")
        data.findViewById<EditText>(R.id.editText_expense_value).setText(".")
        // Month 2 is March, so the overview below shows 10/03/2021.
        pickDate(data.findViewById(R.id.editText_date), 2021, 2, 10)
        data.findViewById<View>(R.id.editText_time).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(9, 30); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // A value that is no number (the keypad lets a lone point through) is asked for again.
        tap(data, R.id.fab_forward)
        assertEquals(text(R.string.error_missing_field), data.findViewById<TextInputLayout>(R.id.textInput_expense_value).error)
        data.findViewById<EditText>(R.id.editText_expense_value).setText("45.5")
        tap(data, R.id.fab_forward)
        robot.waitFor("the overview") { robot.texts().containsAll(listOf("CC-22-DD", "10/03/2021", "45.5")) }

        // Sent while the server is away, then retried: the server refuses the date (no check-in then).
        StandInServer.available = false
        val overview = pager.childFragmentManager.fragments[2].requireView()
        tap(overview, R.id.fab_forward)
        waitTimed("the failure") { text(R.string.error_something_went_wrong) in robot.texts() }
        StandInServer.available = true
        // The snackbar's action sends again now that the server is back, and this time the server
        // answers with the date error.
        main.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        waitTimed("the Date error") { text(R.string.error_no_valid_checkin) in robot.texts() }

        // Back to the data step for a date inside the check-in, then created.
        tap(overview, R.id.fab_back)
        pickDate(data.findViewById(R.id.editText_date), 2021, 2, 3)
        tap(data, R.id.fab_forward)
        tap(overview, R.id.fab_forward)
        waitTimed("the creation and back") { shown() is MoreFragment }
        // single also fails if the creation stored two expenses with this start place.
        assertEquals("Supply", StandInServer.store.expenses.single { it.optString("startPlace") == "Posto Alverca" }.getString("expenseType"))

        // The session is reused: the list opens from More without signing in again.
        fleetEntry(R.string.label_personal_expenses_validation)
        robot.waitFor("the new expense in my list") { (shown() as? ExpenseValidationFragment)?.let { "Posto Alverca" in listTexts(it.requireView().findViewById(R.id.recyclerView)) } == true }
    }

    @Test
    fun j27TeamExpenseValidatedForAWorkerAndOneSeen() {
        openFleetEntry(R.string.label_team_expenses_validation)
        robot.waitFor("my team's expenses") { shown() is TeamExpenseValidationFragment && "Posto Av. da Liberdade" in robot.texts() }
        val screen = shown()!!.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        robot.waitFor("the three listed") { listTexts(list).containsAll(listOf("Posto Av. da Liberdade", "Alverca - Lisboa", "Rua Castilho")) }
        // A long press starts the selection with this row, which shows the validate button.
        row(list, "Rua Castilho").performLongClick()
        assertTrue(screen.findViewById<View>(R.id.button_validate).isShown)
        tap(screen, R.id.button_validate)
        robot.waitFor("the summary") { sheet() != null }
        // No worker has been chosen yet, so the sheet's avatar shows its placeholder.
        assertEquals(true, sheet()!!.requireView().findViewById<SimpleDraweeView>(R.id.imageView_user_avatar).hierarchy.hasPlaceholderImage())

        // Validating without a worker: the sheet asks for one.
        tap(sheet()!!.requireView(), R.id.button_bulk_validate)
        // Bulk validate without a worker only shows a toast asking for one.
        assertEquals(text(R.string.hint_choose_a_worker), ShadowToast.getTextOfLatestToast())
        tap(sheet()!!.requireView(), R.id.cardView_select_user)
        robot.waitFor("the worker picker") { shown() is ContactPickerFragment && "Bruno Lima" in robot.texts() }
        // Tapping the worker's row in the picker returns to the sheet with that worker.
        row(shown()!!.requireView().findViewById(R.id.recyclerView), "Bruno Lima").performClick()

        robot.waitFor("the summary for Bruno") { sheet()?.let { "Bruno Lima" in robot.texts(it.requireView()) } == true }
        validateInSheet(R.id.cardView_company_expense)
        robot.waitFor("the validation") { stored("E-0003").getString("state") == "Validated" && sheet() == null }
        // The server records the chosen worker's username under newAssignedUser.
        assertEquals("bruno.lima", stored("E-0003").getJSONObject("newAssignedUser").getString("username"))

        // Reloaded once the expense has moved under the Validated header.
        robot.waitFor("the reloaded list") { listTexts(list).let { it.indexOf("Rua Castilho") > it.indexOf(text(R.string.title_section_validated)) } }
        row(list, "Rua Castilho").performClick()
        robot.waitFor("the team expense") { shown() is TeamExpenseDetailFragment && "EE-33-FF" in robot.texts(shown()!!.requireView()) }
        assertEquals(true, robot.texts(shown()!!.requireView()).containsAll(listOf("Rua Castilho", "4.20€", "Bruno Lima")))
        robot.assertCoversTheScreenBelow(shown()!!.requireView())

        // An assignment chosen, then the app left and come back to: the choice stays.
        val assignment = shown()!!.requireView().findViewById<Spinner>(R.id.spinner_expense_assignment)
        // The bus is drained before the choice and again after the return, so answers to the loads
        // that opening and returning set off have arrived before the spinner is set and read.
        robot.waitForBus()
        assignment.setSelection(0)
        robot.leaveAndComeBack()
        robot.waitForBus()
        assertEquals(0, assignment.selectedItemPosition)
    }

    @Test
    fun j28MyEmployeesByDepartmentAndOneEmployeesExpensesValidated() {
        openFleetEntry(R.string.label_team_expenses_validation_not_validated)
        robot.waitFor("my employees") { shown() is EmployeePickerFragment && "Bruno Lima" in robot.texts() }
        val picker = shown()!!.requireView()
        val departments = picker.findViewById<MaterialSpinner>(R.id.spinner_departments)
        // The spinner shows the all-departments label once the departments are loaded.
        robot.waitFor("the departments") { departments.text == text(R.string.label_department_all) }
        // The open list leaves out the department shown, so Frota is its first row.
        departments.expand()
        // A click on child 0 of the open list picks its first department.
        departments.listView.let { it.performItemClick(it.getChildAt(0), 0, it.getItemIdAtPosition(0)) }
        robot.waitFor("Frota's employees") { departments.text == "Frota" && "Bruno Lima" in robot.texts(picker) }
        // The employee's row opens their pending expenses.
        row(picker.findViewById(R.id.recyclerView), "Bruno Lima").performClick()

        robot.waitFor("Bruno's pending expenses") { shown() is TeamEmployeesExpenseValidationFragment && "Rua Castilho" in robot.texts() }
        val screen = shown()!!.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        tap(screen, R.id.button_validate)
        // After idling with nothing selected, no sheet has opened.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(sheet())

        // Tapping the row's foreground opens the employee's expense detail.
        tap(row(list, "Rua Castilho"), R.id.item_expense_foreground)
        robot.waitFor("the employee's expense") { shown() is TeamEmployeeExpenseDetailFragment && "EE-33-FF" in robot.texts(shown()!!.requireView()) }
        assertEquals(true, robot.texts(shown()!!.requireView()).containsAll(listOf("Rua Castilho", "4.20€")))
        robot.assertCoversTheScreenBelow(shown()!!.requireView())
        main.onBackPressed()
        robot.waitFor("back to the list") { shown() is TeamEmployeesExpenseValidationFragment }

        // A long press on the row's foreground selects that expense.
        row(list, "Rua Castilho").findViewById<View>(R.id.item_expense_foreground).performLongClick()
        tap(screen, R.id.button_validate)
        robot.waitFor("the summary") { sheet() != null }
        validateInSheet(R.id.cardView_company_expense)
        robot.waitFor("the validation") { stored("E-0003").getString("state") == "Validated" && sheet() == null }
        // A company validation stores assignmentType Company and sets no newAssignedUser.
        assertEquals("Company", stored("E-0003").getString("assignmentType"))
        assertFalse(stored("E-0003").has("newAssignedUser"))
        // Bruno's last pending expense: the list asked again is empty and shows none.
        robot.waitFor("the emptied list") { list.adapter!!.itemCount == 0 }
    }
}
