/*
 * Runs the app end to end through AppRobot, from the launcher against the StandInServer data. The
 * tests cover the login screen, sign-in, sign-out and tab navigation with back. Each test opens
 * LoginActivity and signs in through the robot. Before each test the rule starts the server and
 * signs out of Firebase; after it, the rule waits for requests still on the bus.
 */
package com.ixravia.epal.onpocket

import android.view.View
import android.widget.ExpandableListView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.ixravia.epal.onpocket.business.repository.PersistenceRepository
import com.ixravia.epal.onpocket.ui.activity.LoginActivity
import com.ixravia.epal.onpocket.ui.activity.MainActivity
import com.ixravia.epal.onpocket.ui.fragment.ContactsFragment
import com.ixravia.epal.onpocket.ui.fragment.MapFragment
import com.ixravia.epal.onpocket.ui.fragment.MoreFragment
import com.ixravia.epal.onpocket.ui.fragment.NewsFragment
import com.ixravia.epal.onpocket.ui.fragment.ProfileFragment
import com.ixravia.epal.onpocket.ui.fragment.ReportsFragment
import com.ixravia.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J1-J4: the start, sign in, sign out, and the tabs with back. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * The getter target lets JUnit find the rule, so the robot's before and after run around each
     * test.
     */
    @get:Rule
    val robot = AppRobot()

    /**
     * Read again on each access, in the order the server's store lists the news.
     */
    private val newsTitles get() = StandInServer.store.news.map { it.getString("title") }

    /**
     * Returns the fragment now in the container, or null when none is there.
     */
    private fun shown(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun tabs(activity: FragmentActivity) = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)

    @Test
    fun startShowsTheLoginScreenWhenSignedOutAndTheNewsWhenSignedIn() {
        robot.launch(LoginActivity::class.java)
        robot.signIn()

        // Started again from the launcher, signed in: MainActivity stays on the News tab with the news.
        val main = robot.launch(MainActivity::class.java) as MainActivity
        robot.waitFor("the news") { newsTitles.first() in robot.texts() }
        assertTrue(shown(main) is NewsFragment)
        // One row per news item the server holds.
        assertEquals(newsTitles.size, main.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertEquals(R.id.menu_entry_news, tabs(main).selectedItemId)
        // Nothing was started after MainActivity, so the app did not go back to the login screen.
        assertNull(shadowOf(robot.app).peekNextStartedActivity())
    }

    @Test
    fun signInKeepsTheTokenShowsMainAndSignsInToFirebase() {
        robot.launch(LoginActivity::class.java)
        assertTrue(robot.signIn() is MainActivity)

        // The token saved after sign-in must be one the server issued.
        val token = PersistenceRepository.instance.loadToken()
        assertTrue(StandInServer.store.accessTokens.containsKey(token))
        assertTrue(PersistenceRepository.instance.loadAuthState() != null)
        // The Firebase sign-in completes asynchronously, so the test polls until its email matches
        // the test user's.
        robot.waitFor("the Firebase sign-in") { FirebaseAuth.getInstance().currentUser?.email == StandInServer.testUser.getString("email") }
    }

    @Test
    fun signOutFromMoreAndProfileEndsTheSessionAndShowsTheLoginScreen() {
        robot.launch(LoginActivity::class.java)
        val main = robot.signIn() as MainActivity
        val token = PersistenceRepository.instance.loadToken()
        robot.waitFor("the Firebase sign-in") { FirebaseAuth.getInstance().currentUser != null }

        main.findViewById<View>(R.id.menu_entry_account).performClick()
        // Waits until the list has laid out rows before clicking the first one.
        robot.waitFor("the More screen") { main.findViewById<ExpandableListView>(R.id.expandableListView)?.childCount ?: 0 > 0 }
        // Row 0 is expected to open the profile, which holds the logout button.
        main.findViewById<ExpandableListView>(R.id.expandableListView).let { it.performItemClick(it.getChildAt(0), 0, it.getItemIdAtPosition(0)) }
        robot.waitFor("the profile") { shown(main) is ProfileFragment && main.findViewById<View>(R.id.button_logout) != null }
        main.findViewById<View>(R.id.button_logout).performClick()

        robot.waitFor("the end-session page") { shadowOf(robot.app).peekNextStartedActivity() != null }
        val endSession = shadowOf(robot.app).nextStartedActivity
        // The end-session page opens in the browser and returns 200, then the robot brings the app
        // to the front again.
        assertEquals(200, robot.showInBrowser(endSession).responseCode)
        robot.follow(LoginActivity::class.java)
        // The token captured before logout is checked after the app reaches login: the server no
        // longer knows it, and the local token, auth state and Firebase user are all cleared.
        assertTrue(!StandInServer.store.accessTokens.containsKey(token))
        assertNull(PersistenceRepository.instance.loadToken())
        assertNull(PersistenceRepository.instance.loadAuthState())
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun eachTabOpensItsScreenAndBackSelectsTheTabOfTheScreenShown() {
        robot.launch(LoginActivity::class.java)
        val main = robot.signIn() as MainActivity
        // Tab ids paired with the fragment each should show, in the order they are visited.
        val tabs = listOf(R.id.menu_entry_news to NewsFragment::class.java, R.id.menu_entry_contacts to ContactsFragment::class.java,
            R.id.menu_entry_map to MapFragment::class.java, R.id.menu_entry_report to ReportsFragment::class.java,
            R.id.menu_entry_account to MoreFragment::class.java)
        robot.waitFor("the News tab") { shown(main) is NewsFragment }

        // Starting from News, tapping each other tab must show its fragment and mark that tab
        // selected.
        for ((tab, screen) in tabs.drop(1)) {
            main.findViewById<View>(tab).performClick()
            robot.waitFor(screen.simpleName) { screen.isInstance(shown(main)) }
            assertEquals(tab, tabs(main).selectedItemId)
        }
        // Reversed and without the last tab visited, this gives Reports, Map, Contacts, News. Each
        // back press should return one screen and reselect its tab.
        for ((tab, screen) in tabs.reversed().drop(1)) {
            main.onBackPressed()
            robot.waitFor("back to ${screen.simpleName}") { screen.isInstance(shown(main)) }
            assertEquals(tab, tabs(main).selectedItemId)
        }
    }
}
