/*
 * Hosts the app's tab screens in a fragment container driven by a bottom navigation bar, and keeps
 * the bar's checked item in step with the fragment shown after back presses. On each resume it
 * registers with the event bus, posts requests for login state, user data and a resend of pending
 * reports, then reacts to the matching events: a logged-out state opens the login screen, and the
 * current user's data starts a Firebase email sign-in that falls back to creating the account.
 * Base64 PDF attachments from magazine or pandemic events are written to the public Downloads
 * folder on an IO coroutine and handed to a PDF viewer. A layout listener hides the bar while the
 * soft keyboard covers much of the screen.
 */
package com.ixravia.epal.onpocket.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.ixravia.appbase.helper.Base64Helper
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.appbase.helper.debug
import com.ixravia.appbase.helper.info
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.action.FetchMyUserAction
import com.ixravia.epal.onpocket.business.action.FetchUserListAction
import com.ixravia.epal.onpocket.business.action.GetLoginStateAction
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.action.ResendPendingReportsAction
import com.ixravia.epal.onpocket.business.event.OnLoginStateEvent
import com.ixravia.epal.onpocket.business.event.OnMagazineAttachmentEvent
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnPandemicAttachmentEvent
import com.ixravia.epal.onpocket.ui.activity.generated.MainActivityGenerated
import com.ixravia.epal.onpocket.ui.fragment.ContactsFragment
import com.ixravia.epal.onpocket.ui.fragment.MapFragment
import com.ixravia.epal.onpocket.ui.fragment.MoreFragment
import com.ixravia.epal.onpocket.ui.fragment.NewReportFragment
import com.ixravia.epal.onpocket.ui.fragment.NewReportLocationPickerFragment
import com.ixravia.epal.onpocket.ui.fragment.NewsDetailFragment
import com.ixravia.epal.onpocket.ui.fragment.NewsFragment
import com.ixravia.epal.onpocket.ui.fragment.ReportDetailFragment
import com.ixravia.epal.onpocket.ui.fragment.ReportsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.FileOutputStream

class MainActivity : MainActivityGenerated() {

    /**
     * Back stack size seen at the last change, so the back stack listener can tell a pop (count
     * stays or drops) from a push (count grows).
     */
    private var backstackCount = 0

    /**
     * Assigned in handleOnMyUserEvent just before firebaseSignIn reads it; reading it before that
     * throws, as with any unset lateinit.
     */
    private lateinit var mUserModel: UserModel
    /**
     * The GetMyUserAction posted by the latest onResume, compared by equality so only its reply is
     * handled.
     */
    private lateinit var mAction: GetMyUserAction
    private lateinit var auth: FirebaseAuth

    /**
     * Each branch navigates only when its tab's fragment is not already active and returns true
     * only then, so the bar marks the item as selected only on a real switch; an unknown item id
     * returns false.
     */
    private val mOnNavigationItemSelectedListener = object : BottomNavigationView.OnNavigationItemSelectedListener {

        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.menu_entry_map -> {
                    if (fragmentHelper.getActiveFragment(this@MainActivity) !is MapFragment) {
                        navigationHelper.navigateToMapFragment(this@MainActivity)
                        return true
                    }

                    return false
                }

                R.id.menu_entry_report -> {
                    if (fragmentHelper.getActiveFragment(this@MainActivity) !is ReportsFragment) {
                        navigationHelper.navigateToReportsFragment(this@MainActivity)
                        return true
                    }

                    return false
                }

                R.id.menu_entry_contacts -> {
                    if (fragmentHelper.getActiveFragment(this@MainActivity) !is ContactsFragment) {
                        navigationHelper.navigateToContactsFragment(this@MainActivity)
                        return true
                    }

                    return false
                }

                R.id.menu_entry_account -> {
                    if (fragmentHelper.getActiveFragment(this@MainActivity) !is MoreFragment) {
                        navigationHelper.navigateToMoreFragment(this@MainActivity)
                        return true
                    }

                    return false
                }

                R.id.menu_entry_news -> {
                    if (fragmentHelper.getActiveFragment(this@MainActivity) !is NewsFragment) {
                        navigationHelper.navigateToNewsFragment(this@MainActivity)
                        return true
                    }

                    return false
                }
            }

            return false
        }
    }

    /**
     * The news fragment is added only on a fresh start; on recreation the fragment manager
     * restores the previous fragments, and adding one again would stack a duplicate.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            navigationHelper.navigateToNewsFragment(this);
        }

        // Pushes are ignored; on a pop the last fragment decides which tab to check. For example,
        // with backstackCount 3, popping to 2 passes 2 <= 3 and the item is re-checked, while
        // pushing to 4 skips the check and only stores 4.
        supportFragmentManager.addOnBackStackChangedListener(
                object : FragmentManager.OnBackStackChangedListener {
                    override fun onBackStackChanged() {
                        if (supportFragmentManager.backStackEntryCount <= backstackCount) {
                            val fragments = supportFragmentManager!!.fragments
                            val fragment = fragments.last()
                            if (fragment is NewsFragment
                                    || fragment is NewsDetailFragment) {
                                // Menu index order is fixed here: 0 news, 1 contacts, 2 map, 3
                                // reports and its detail and new-report screens, 4 more; a
                                // fragment of any other type leaves the checked item as it is.
                                findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.getItem(0).isChecked = true
                            } else if (fragment is ContactsFragment) {
                                findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.getItem(1).isChecked = true
                            } else if (fragment is MapFragment) {
                                findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.getItem(2).isChecked = true
                            } else if (fragment is ReportsFragment
                                    || fragment is ReportDetailFragment
                                    || fragment is NewReportFragment
                                    || fragment is NewReportLocationPickerFragment) {
                                findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.getItem(3).isChecked = true
                            } else if (fragment is MoreFragment) {
                                findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.getItem(4).isChecked = true
                            }
                        }
                        //Update the backStackEntryCount
                        backstackCount = supportFragmentManager!!.backStackEntryCount
                    }
                })


    }

    /**
     * Wires the bottom bar to the selection listener above.
     */
    override fun setup() {
        findViewById<BottomNavigationView>(R.id.bottomNavigation).setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
    }

    /**
     * The bus is registered before any action is posted so the reply events reach this activity;
     * it is unregistered again in onPause.
     */
    public override fun onResume() {
        super.onResume()

        BusHelper.register(this)
        sendGetLoginStateAction()
        sendFetchMyUserAction()
        sendFetchUserListAction()

        // Only the GetMyUserAction is kept, because handleOnMyUserEvent must match its reply; the
        // other actions are posted without waiting for a specific response.
        mAction = sendGetMyUserAction()

        // Removing before adding keeps exactly one registration of the keyboard listener across
        // repeated resumes, since onStop only removes it.
        findViewById<CoordinatorLayout>(R.id.coordinatorLayout_main)?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        findViewById<CoordinatorLayout>(R.id.coordinatorLayout_main)?.viewTreeObserver?.addOnGlobalLayoutListener(listener)

        // Sends the same insets to every child instead of stopping at the first that consumes
        // them, and reports them consumed if any child did.
        findViewById<View>(R.id.fragment_container).setOnApplyWindowInsetsListener(object : View.OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
                val viewGroup = v as ViewGroup
                val childCount = viewGroup.childCount
                var consume = false
                for (index in 0 until childCount) {
                    val result = viewGroup.getChildAt(index).dispatchApplyWindowInsets(insets)
                    if (result.isConsumed) consume = true
                }
                return if (consume) insets.consumeSystemWindowInsets() else insets
            }
        })
        // Asks for pending reports to be sent again on every resume.
        BusHelper.post(ResendPendingReportsAction())
    }

    /**
     * Detaches the keyboard listener while the activity is not visible; onResume adds it back.
     */
    override fun onStop() {
        super.onStop()

        findViewById<CoordinatorLayout>(R.id.coordinatorLayout_main)?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
    }

    public override fun onPause() {
        super.onPause()
        BusHelper.unregister(this)
    }

    /**
     * Each send helper creates a new action, posts it on the bus and returns that instance so a
     * caller can later match replies to it.
     */
    private fun sendFetchUserListAction(): FetchUserListAction {
        val action = FetchUserListAction()
        BusHelper.post(action)
        return action
    }

    private fun sendFetchMyUserAction(): FetchMyUserAction {
        val action = FetchMyUserAction()
        BusHelper.post(action)
        return action
    }

    private fun sendGetLoginStateAction(): GetLoginStateAction {
        val action = GetLoginStateAction()
        BusHelper.post(action)
        return action
    }

    private fun sendGetMyUserAction(): GetMyUserAction {
        val action = GetMyUserAction()
        BusHelper.post(action)
        return action
    }

    /**
     * Signs in to Firebase with the user's email and a password computed from the username, so the
     * same user always gets the same password without storing one.
     */
    private fun firebaseSignIn() {
        auth = FirebaseAuth.getInstance()

        // Derive password from the username
        val password = Base64Helper.encodeWebSafe(("<password-salt>" + mUserModel.username).toUpperCase().toByteArray(), true)

        // Firebase Authentication
        auth.signInWithEmailAndPassword(mUserModel.email!!, password)
                .addOnCompleteListener(object : OnCompleteListener<AuthResult> {
                    // Only an invalid-user failure leads to account creation with the same email
                    // and password; other failures are dropped with no retry.
                    override fun onComplete(task: Task<AuthResult>) {
                        if (task.isSuccessful) {
                            // Sign in success
                            debug()
                        } else if (task.exception is FirebaseAuthInvalidUserException) {
                            // Sign up
                            auth.createUserWithEmailAndPassword(mUserModel.email!!, password)
                                    .addOnCompleteListener(object : OnCompleteListener<AuthResult> {
                                        override fun onComplete(task: Task<AuthResult>) {
                                            if (task.isSuccessful) {
                                                // Sign up success
                                                info("Login Successful")
                                            }
                                        }
                                    })
                        }
                    }
                })
    }

    /**
     * Opens the login screen when the user is logged out; this activity is not finished, so it
     * stays below it on the task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleOnLoginStateEvent(event: OnLoginStateEvent) {
        if (!event.isLoggedIn) {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Replies to other GetMyUserAction instances are ignored, and a null user leaves mUserModel
     * unset and skips the sign-in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleOnMyUserEvent(event: OnMyUserEvent) {
        if (mAction == event.action) {
            val user = event.user
            when {
                user != null -> {
                    mUserModel = user
                    firebaseSignIn()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMagazineAttachmentEvent(event: OnMagazineAttachmentEvent) {
        // The file work runs on an IO coroutine so decoding and writing do not block the main
        // thread; GlobalScope is not tied to this activity, so it can finish after the activity is
        // gone.
        if (event.magazine?.attachment != null) {
            GlobalScope.launch(Dispatchers.IO) {
                // The current time in milliseconds makes each file name distinct, so earlier
                // downloads are not overwritten.
                val filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/Assets-" + System.currentTimeMillis() + ".pdf"
                val outputFile = File(filePath)
                var result = true
                if (!outputFile.exists()) {
                    try {
                        // A failed decode or write lands in the catch block, which clears result
                        // so no viewer is opened for a bad file.
                        val decoded: ByteArray = Base64.decode(event.magazine?.attachment?.content, Base64.DEFAULT)
                        FileOutputStream(outputFile, false).use {
                            it.write(decoded)
                            it.flush()
                        }
                    } catch (e: Exception) {
                        debug("")
                        result = false
                    }
                }

                // openFile is called from the IO thread here, which is why its error toast is
                // posted to the main looper.
                if (result) {
                    openFile(outputFile, filePath)
                }

            }
        }
    }

    /**
     * Same flow as the magazine handler, reading the attachment from the pandemic event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPandemicAttachmentEvent(event: OnPandemicAttachmentEvent) {
        if (event.pandemic?.attachment != null) {
            GlobalScope.launch(Dispatchers.IO) {
                val filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/Assets-" + System.currentTimeMillis() + ".pdf"
                val outputFile = File(filePath)
                var result = true
                if (!outputFile.exists()) {
                    try {
                        val decoded: ByteArray = Base64.decode(event.pandemic?.attachment?.content, Base64.DEFAULT)
                        FileOutputStream(outputFile, false).use {
                            it.write(decoded)
                            it.flush()
                        }
                    } catch (e: Exception) {
                        debug("")
                        result = false
                    }
                }

                if (result) {
                    openFile(outputFile, filePath)
                }

            }
        }
    }

    /**
     * Opens the file in any installed PDF viewer; if none exists, a short toast shows the
     * no-client message instead.
     */
    fun openFile(outputFile: File, filePath: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // From API 24 a content URI from the FileProvider with authority "<package>.provider"
            // is used and read access is granted to the viewer; older versions pass a plain file
            // URI.
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setDataAndType(FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", outputFile),
                        "application/pdf")
                // setFlags replaces any flags set earlier, so NO_HISTORY is set first and the read
                // grant is added after it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                intent.setDataAndType(Uri.fromFile(outputFile), "application/pdf")
            }
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Posting to the main looper lets the toast be shown even when openFile runs on a
            // background thread.
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    Toast.makeText(
                            this@MainActivity,
                            getString(R.string.error_no_client_installed),
                            Toast.LENGTH_SHORT
                    ).show();
                }
            })
        }
    }



    /**
     * Treats the gap between the root view height and the bottom of the visible window area as the
     * keyboard height.
     */
    private val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val r = Rect()
            findViewById<CoordinatorLayout>(R.id.coordinatorLayout_main)?.getWindowVisibleDisplayFrame(r)

            val screenHeight = findViewById<CoordinatorLayout>(R.id.coordinatorLayout_main)?.rootView?.height
            // For example, with a root height of 2000 and a visible bottom of 1200 the gap is 800;
            // with a visible bottom of 1950 it is 50.
            val keypadHeight = screenHeight!! - r.bottom

            // The cutoff is 15% of the height: at 2000 that is 300, so a gap of 800 hides the bar
            // and a gap of 50 shows it again.
            if (keypadHeight > screenHeight * 0.15) {
                // hide navigation menu
                findViewById<BottomNavigationView>(R.id.bottomNavigation).visibility = View.GONE
            } else {
                // show navigation menu
                findViewById<BottomNavigationView>(R.id.bottomNavigation).visibility = View.VISIBLE
            }
        }
    }
}
