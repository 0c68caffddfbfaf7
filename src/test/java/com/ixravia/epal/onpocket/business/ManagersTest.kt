/*
 * Drives the business actions through the event bus against StandInServer. Each test posts an
 * action and awaits the events it yields, by type, in order. The tests cover news from the cache
 * and then the API, the validation payload, the check-in date error, and resending a report that
 * failed to send. A server token is saved before each test.
 */
package com.ixravia.epal.onpocket.business

import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.epal.onpocket.api.enumeration.ReportStateServiceEnum
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.api.model.NewsModel
import com.ixravia.epal.onpocket.api.model.ReportMeModel
import com.ixravia.epal.onpocket.business.action.CreateExpenseAction
import com.ixravia.epal.onpocket.business.action.GetNewsAction
import com.ixravia.epal.onpocket.business.action.NewReportAction
import com.ixravia.epal.onpocket.business.action.ResendPendingReportsAction
import com.ixravia.epal.onpocket.business.action.ValidateExpensesAction
import com.ixravia.epal.onpocket.business.event.OnCreateExpenseEvent
import com.ixravia.epal.onpocket.business.event.OnNewsEvent
import com.ixravia.epal.onpocket.business.event.OnReportResultEvent
import com.ixravia.epal.onpocket.business.event.OnResendPendingReportsEvent
import com.ixravia.epal.onpocket.business.event.OnValidateExpensesEvent
import com.ixravia.stubs.server.StandInServer
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ManagersTest : StandInBusTest() {

    @Before fun useTestToken() {
        // Saved before every test, so each action sends a token the server knows.
        persistence.saveToken(StandInServer.TEST_TOKEN)
    }

    @Test fun newsComeFromTheCacheFirstThenFromTheApi() {
        cache.news = listOf(NewsModel().apply { title = "cached" })
        // The cache is filled before posting, so the first answer can come from it.
        val action = post(GetNewsAction())

        assertEquals(listOf("cached"), await<OnNewsEvent>(action).news?.map { it.title })
        // A second await on the same action gets the next OnNewsEvent, which carries the server's
        // list.
        assertEquals(StandInServer.store.news.map { it.getString("title") }, await<OnNewsEvent>(action).news?.map { it.title })
    }

    @Test fun validationSendsKilometresOfASingleExpenseAndTheEncodedEmail() {
        fun expense(friendlyId: String, kms: String) = ExpenseModel().apply { this.friendlyId = friendlyId; consumptionKms = kms }
        fun stored(friendlyId: String) = StandInServer.store.expenses.first { it.getString("friendlyId") == friendlyId }

        // One expense with an email: its kilometres are stored, and the assigned username is the
        // email's local part in lower case.
        val one = post(ValidateExpensesAction(listOf(expense("E-0001", "31000")), "Company", "Bruno.Lima@company.example"))
        assertEquals(listOf("E-0001"), await<OnValidateExpensesEvent>(one).expensesList?.map { it.friendlyId })
        assertEquals("31000", stored("E-0001").getString("consumptionKms"))
        assertEquals("bruno.lima", stored("E-0001").getJSONObject("newAssignedUser").getString("username"))

        // With two expenses and no email, no kilometres are sent. E-0001 keeps its earlier value
        // rather than 1, and E-0002 gets no field.
        val two = post(ValidateExpensesAction(listOf(expense("E-0001", "1"), expense("E-0002", "2")), "Company", null))
        assertEquals(2, await<OnValidateExpensesEvent>(two).expensesList?.size)
        assertEquals("31000", stored("E-0001").getString("consumptionKms"))
        assertFalse(stored("E-0002").has("consumptionKms"))
    }

    @Test fun expenseOutsideACheckInGivesTheDateError() {
        // A fixed pattern and locale, so parsing does not depend on the device locale. The dates
        // fall at midnight in the default zone.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        fun expense(day: String) = ExpenseModel().apply { licensePlate = "CC-22-DD"; startDate = date.parse(day) }

        val outside = post(CreateExpenseAction(expense("2021-04-01")))
        // A start date outside a check-in for the plate gives an OnErrorEvent with the message
        // "Date".
        assertEquals("Date", await<OnErrorEvent>(outside).message)

        val inside = post(CreateExpenseAction(expense("2021-03-02")))
        assertEquals("CC-22-DD", await<OnCreateExpenseEvent>(inside).expense?.licensePlate)
    }

    @Test fun reportNotSentStaysPendingAndIsResent() {
        val report = ReportMeModel().apply { title = "Porta avariada"; latitude = 38.7; longitude = -9.1; state = ReportStateServiceEnum.Pending }
        // With the server down, the result is false and the report stays stored locally as
        // Pending.
        StandInServer.available = false
        assertEquals(false, await<OnReportResultEvent>(post(NewReportAction(report))).reportResult)
        assertEquals(ReportStateServiceEnum.Pending, persistence.loadReports()?.single()?.state)

        StandInServer.available = true
        // With the server back up, resending yields a true OnReportResultEvent and then
        // OnResendPendingReportsEvent, awaited in that order.
        val resend = post(ResendPendingReportsAction())
        assertEquals(true, await<OnReportResultEvent>(resend).reportResult)
        await<OnResendPendingReportsEvent>(resend)
        // The cached report is now Reported, and the server's store holds it under the same title.
        assertEquals(ReportStateServiceEnum.Reported, cache.reports?.single()?.state)
        assertTrue(StandInServer.store.reports.any { it.getString("title") == "Porta avariada" })
    }
}
