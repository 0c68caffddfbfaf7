/*
 * Robolectric tests that give search text to the Android Filter of each list adapter (chats,
 * contacts, expenses with section headers, points of interest) and check which items the adapter
 * holds afterwards. The private run extension makes each filter call block until its result is
 * published, so the assertion after it sees the new data. The contact and expense filters also
 * keep settings such as role labels, department, type filters and dates between runs. The contacts
 * test relies on the department still being set for its later runs.
 */
package com.ixravia.epal.onpocket.ui

import android.os.Looper
import android.widget.Filter


import com.ixravia.epal.onpocket.api.enumeration.AssignmentExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.ExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.RoleTypeServiceEnum
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.api.model.PoisModel
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.model.ChatModel
import com.ixravia.epal.onpocket.extension.getDateFromDatePicker
import com.ixravia.epal.onpocket.model.ChatFilter
import com.ixravia.epal.onpocket.model.ContactsFilter
import com.ixravia.epal.onpocket.model.ExpensesFilter
import com.ixravia.epal.onpocket.ui.adapter.ChatAdapter
import com.ixravia.epal.onpocket.ui.adapter.ContactsAdapter
import com.ixravia.epal.onpocket.ui.adapter.ExpensesAdapter
import com.ixravia.epal.onpocket.ui.adapter.PoisAdapter
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ContactWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.EmployeeWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ExpenseWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.FilterTypeWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.MessageWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.SectionWrapper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.util.Calendar

/**
 * The searches of the chat, contact, expense and map lists.
 */
@RunWith(RobolectricTestRunner::class)
class ListFiltersTest {

    /** Runs the filter and waits until its result is in the list. */
    private fun Filter.run(text: CharSequence?) {
        var done = false
        // Filter calls this listener only after publishResults, so done turns true once the
        // adapter holds the filtered data.
        filter(text) { done = true }
        // The wait is capped at five seconds. If the listener never fires, the assertion below
        // fails the test rather than letting it hang.
        val end = System.currentTimeMillis() + 5000
        while (!done && System.currentTimeMillis() < end) {
            // Filtering runs on a worker thread and its result is posted back to the main looper,
            // which Robolectric keeps paused. The looper must be idled for the result to arrive,
            // and the short sleep gives the worker time between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        assertTrue(done)
    }

    /**
     * Every chat includes the address later given to setMyUser, so only the other participants
     * tell the chats apart.
     */
    private fun chat(vararg participants: String) = MessageWrapper(ChatModel().apply { this.participants = participants.toList() }, "me@mail.example")

    @Test
    fun chatsAreFoundOnceByTheOtherParticipant() {
        val ana = chat("me@mail.example", "ana.silva@mail.example")
        val rui = chat("me@mail.example", "rui@mail.example")
        val adapter = ChatAdapter().apply { updateDataSet(mutableListOf(ana, rui)) }
        // The filter is given the address that all chats share, which is the setting the test name
        // refers to when it says chats are found by the other participant.
        val filter = (adapter.filter as ChatFilter).apply { setMyUser("me@mail.example") }

        filter.run("ana silva")
        assertEquals(listOf(ana), adapter.dataSet)
        // "mail.example" appears in every address, both participants of each chat included. Even
        // so, each chat must come back exactly once and in its original order.
        filter.run("mail.example")
        assertEquals(listOf(ana, rui), adapter.dataSet)
    }

    /**
     * Builds a UserModel from the name, company, department and role that the contacts filter is
     * checked against.
     */
    private fun user(name: String, company: String, department: String, role: RoleTypeServiceEnum) = UserModel().apply {
        this.name = name; this.company = company; this.department = department; roleType = role
    }

    @Test
    fun contactsMatchEveryWordInNameCompanyOrRoleWithinTheDepartment() {
        val joao = ContactWrapper(user("João Pires", "Porto", "IT", RoleTypeServiceEnum.Technical))
        val maria = ContactWrapper(user("Maria Lopes", "Lisboa", "HR", RoleTypeServiceEnum.Director))
        val boss = EmployeeWrapper(user("Rita Costa", "Lisboa", "IT", RoleTypeServiceEnum.Director))
        val adapter = ContactsAdapter().apply { updateDataSet(mutableListOf(joao, maria, boss)) }
        val filter = (adapter.filter as ContactsFilter).apply {
            // The role labels turn each role into searchable text, so "tecnico" and "diretor" are
            // matched against "Técnico" and "Diretor" rather than the enum names. The accents in
            // these labels and in names are ignored.
            setRoleTypes(mapOf(RoleTypeServiceEnum.Technical to "Técnico", RoleTypeServiceEnum.Director to "Diretor"))
        }

        // Both words must match: "joao" hits João Pires and "tecnico" his role label, while the
        // other two contacts are directors.
        filter.run("joao tecnico")
        assertEquals(listOf(joao), adapter.dataSet)
        filter.run("diretor lisboa")
        // Every director in Lisboa passes, whether wrapped as ContactWrapper or EmployeeWrapper,
        // in list order.
        assertEquals(listOf(maria, boss), adapter.dataSet)
        // The department stays set for the runs that follow, so from here only IT users can match.
        filter.setDepartment("IT")
        filter.run("diretor")
        // Maria is also a director in Lisboa but belongs to HR, so only Rita remains.
        assertEquals(listOf(boss), adapter.dataSet)
        filter.run("maria")
        // Maria's name matches but her department does not, so nothing is left.
        assertEquals(emptyList<Any>(), adapter.dataSet)
    }

    /**
     * Builds an expense whose start date is a day of March 2020, with the month given as a
     * Calendar constant, and whose start place is the text searched below.
     */
    private fun expense(id: Int, type: ExpenseTypeServiceEnum, assignment: AssignmentExpenseTypeServiceEnum, day: Int, place: String) =
        ExpenseWrapper(ExpenseModel().apply {
            expenseType = type; assignmentType = assignment; startPlace = place
            startDate = getDateFromDatePicker(2020, Calendar.MARCH, day)
        }, id)

    @Test
    fun expensesPassEveryFilterAndEmptySectionsAreDropped() {
        val march = SectionWrapper("March")
        val fuel = expense(1, ExpenseTypeServiceEnum.Supply, AssignmentExpenseTypeServiceEnum.Personal, 2, "Lisboa")
        val toll = expense(2, ExpenseTypeServiceEnum.Toll, AssignmentExpenseTypeServiceEnum.Company, 10, "Porto")
        // The section headers are only positions in the flat list. Parking sits under "April" but
        // its date is still 20 March.
        val april = SectionWrapper("April")
        val parking = expense(3, ExpenseTypeServiceEnum.Parking, AssignmentExpenseTypeServiceEnum.Company, 20, "Lisboa")
        val adapter = ExpensesAdapter(null).apply { updateDataSet(mutableListOf(march, fuel, toll, april, parking)) }
        val filter = adapter.filter as ExpensesFilter

        // Only Toll passes the type filter. March keeps its header together with toll, and April,
        // left without expenses, is dropped.
        filter.addFilter(FilterTypeWrapper(ExpenseTypeServiceEnum.Toll, true))
        // Empty text adds no text condition, so the type filter alone decides.
        filter.run("")
        assertEquals(listOf(march, toll), adapter.dataSet)

        filter.clearFilters()
        // clearFilters has dropped the Toll filter. Company now matches toll and parking, and
        // "lisboa" keeps only parking, whose start place is Lisboa (toll's is Porto), so the March
        // section goes.
        filter.addFilter(FilterTypeWrapper(AssignmentExpenseTypeServiceEnum.Company, true))
        filter.run("lisboa")
        assertEquals(listOf(april, parking), adapter.dataSet)

        filter.clearFilters()
        // Both bounds are inclusive: days 2 and 10 pass (fuel and toll), while day 20 (parking)
        // falls outside and leaves the April section empty.
        filter.startDate = getDateFromDatePicker(2020, Calendar.MARCH, 2)
        filter.endDate = getDateFromDatePicker(2020, Calendar.MARCH, 10)
        // Null text behaves like empty text here, so only the dates decide.
        filter.run(null)
        assertEquals(listOf(march, fuel, toll), adapter.dataSet)
    }

    @Test
    fun poisAreFoundByTitleWithoutAccents() {
        val pois = listOf("Estação de Évora", "Sede", "Evoramonte").map { title -> PoisModel().apply { this.title = title } }
        // PoisAdapter receives its list at construction, and the filtered items are read back
        // through count and getItem.
        val adapter = PoisAdapter(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, pois.toMutableList())

        // "evora" matches "Estação de Évora" once the accents are removed and "Evoramonte" at its
        // start, but not "Sede". The order of the source list is kept.
        adapter.filter.run("evora")
        assertEquals(listOf(pois[0], pois[2]), (0 until adapter.count).map { adapter.getItem(it) })
    }
}
