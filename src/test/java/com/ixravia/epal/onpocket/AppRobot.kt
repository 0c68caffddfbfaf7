package com.ixravia.epal.onpocket

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.core.content.FileProvider
import com.facebook.drawee.drawable.FadeDrawable
import com.facebook.drawee.view.SimpleDraweeView
import com.google.firebase.auth.FirebaseAuth
import com.ixravia.stubs.server.StandInServer
import net.openid.appauth.AuthorizationManagementActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.ThreadPoolExecutor

/**
 * Plays the host's part for tests that start where the user starts: the launcher, the activities the
 * app starts (the one below is paused and stopped, a finished one destroyed), a browser for AppAuth,
 * and waits for the managers' bus threads by idling the main looper.
 */
class AppRobot : ExternalResource() {

    val app by lazy { RuntimeEnvironment.getApplication() }
    private val shadowApp by lazy { shadowOf(app) }
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** The activity in front. */
    val top: Activity get() = controllers.last().get()

    /**
     * A fresh start: the stand-in server up, no Firebase user left from an earlier test, and the
     * bus's main-thread poster free again. The bus outlives a test; when a test ends with a bus
     * event waiting for the main looper, Robolectric drops that message while the poster still
     * counts itself busy, and would deliver nothing to the main thread afterwards. Storage as on a
     * device: the public folders under the external storage, and FileProvider's roots (kept in a
     * static cache) read again from this test's folders.
     */
    override fun before() {
        StandInServer.start()
        FirebaseAuth.getInstance().signOut()
        val poster = EventBus::class.java.getDeclaredField("mainThreadPoster").apply { isAccessible = true }.get(EventBus.getDefault())
        poster.javaClass.getDeclaredField("handlerActive").apply { isAccessible = true }.setBoolean(poster, false)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Lets the managers' requests still running on the bus's threads answer this test's screens, then
     * closes what is still open, so nothing of this test stays on the event bus or answers the next one.
     */
    override fun after() {
        waitForBus()
        controllers.lastOrNull()?.pause()?.stop()
        controllers.reversed().forEach { it.destroy() }
    }

    /**
     * Idles the main looper until the bus's threads have stayed idle for a while: the requests the
     * screens started (and those their answers start) have answered them, as a user sees a screen loaded.
     */
    fun waitForBus() {
        val bus = EventBus::class.java.getDeclaredField("executorService").apply { isAccessible = true }.get(EventBus.getDefault()) as ThreadPoolExecutor
        var idle = 0
        waitFor("the bus's requests") { idle = if (bus.activeCount == 0) idle + 1 else 0; idle >= 5 }
    }

    /** Idles the main looper until [done] holds; fails after [seconds]. */
    fun waitFor(what: String, seconds: Int = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; the screen shows ${runCatching { texts() }.getOrNull()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Waits for [view] to show its picture: Fresco holds the decoded image and, time passing as on a
     * device, its fade-in from the placeholder has ended with the middle of the view drawn opaque.
     */
    fun waitForPicture(view: SimpleDraweeView) = waitFor("the picture") {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        view.hierarchy.hasImage() && view.width > 0 && view.height > 0 && Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            .also { view.hierarchy.topLevelDrawable.draw(Canvas(it)) }.getPixel(view.width / 2, view.height / 2) ushr 24 == 0xff &&
            (view.hierarchy.topLevelDrawable.current as FadeDrawable).transitionState == FadeDrawable.TRANSITION_NONE
    }

    /** Opens the manifest's launcher activity and follows the activities it starts to [expected]. */
    fun launch(expected: Class<out Activity>): Activity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(launcher)
        return follow(expected)
    }

    /** Waits for the app to start [expected] (opening any activity started on the way) and returns it. */
    fun follow(expected: Class<out Activity>): Activity {
        while (!expected.isInstance(top) || top.isFinishing) {
            waitFor("${expected.simpleName} to start") { shadowApp.peekNextStartedActivity() != null }
            open(shadowApp.nextStartedActivity)
        }
        return top
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        controllers.lastOrNull()?.let { below ->
            below.pause().stop()
            if (below.get().isFinishing) below.destroy().also { controllers.remove(below) }
        }
        controllers.add(Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup())
        return top
    }

    /** The user leaves the screen in front for a moment (another app over it) and comes back. */
    fun leaveAndComeBack() {
        controllers.last().pause().resume()
    }

    /** The browser shows [intent]'s page in front of the app, then the user returns to the app. */
    fun showInBrowser(intent: Intent): HttpURLConnection {
        val front = controllers.last().pause().stop()
        return browse(intent.data!!).also { front.restart().resume() }
    }

    /** Taps the login button and plays the browser's part of the sign-in; returns MainActivity. */
    fun signIn(): Activity {
        installBrowser()
        val login = top
        login.findViewById<View>(R.id.button_do_login).performClick()
        waitFor("the authorization request") { shadowApp.peekNextStartedActivity() != null }
        val request = shadowApp.nextStartedActivity
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request).setup()
        // The browser follows the authorization page to its redirect and hands it to the app.
        val redirect = Uri.parse(browse(shadowApp.nextStartedActivity.data!!).getHeaderField("Location"))
        val receiver = Intent(Intent.ACTION_VIEW, redirect).addCategory(Intent.CATEGORY_BROWSABLE)
        val receiverName = app.packageManager.resolveActivity(receiver, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(receiverName) as Class<Activity>, receiver).create()
        management.pause().newIntent(shadowApp.nextStartedActivity).resume()
        shadowOf(login).receiveResult(request, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)
        return follow(Class.forName("com.ixravia.epal.onpocket.ui.activity.MainActivity") as Class<out Activity>)
    }

    /** The browser's request for [uri] (redirects not followed). */
    fun browse(uri: Uri): HttpURLConnection =
        (URL(uri.toString()).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false; responseCode }

    /**
     * On the More tab shown: taps section [group] or, with [entry], that entry of the section (opening
     * the section first and waiting for the entry), scrolled into view as the user does.
     */
    fun tapMore(group: String, entry: String? = null) {
        val list = top.findViewById<ExpandableListView>(R.id.expandableListView)
        val adapter = list.expandableListAdapter
        val g = (0 until adapter.groupCount).first { adapter.getGroup(it) == group }
        val packed = if (entry == null) ExpandableListView.getPackedPositionForGroup(g) else {
            if (!list.isGroupExpanded(g)) tapMore(group)
            var child = -1
            waitFor("the entry $entry") {
                child = (0 until adapter.getChildrenCount(g)).firstOrNull { adapter.getChild(g, it) == entry } ?: -1
                child >= 0 && list.isGroupExpanded(g)
            }
            ExpandableListView.getPackedPositionForChild(g, child)
        }
        val flat = list.getFlatListPosition(packed)
        list.setSelection(flat)
        waitFor("row $flat on screen") { flat in list.firstVisiblePosition..list.lastVisiblePosition && list.getChildAt(flat - list.firstVisiblePosition) != null }
        list.performItemClick(list.getChildAt(flat - list.firstVisiblePosition), flat, list.getItemIdAtPosition(flat))
    }

    /** Texts of the shown TextViews under [view], in screen order. */
    fun texts(view: View = top.window.decorView): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A screen added over another ([root], its layout's root) hides it and takes the taps meant for it. */
    fun assertCoversTheScreenBelow(root: View) {
        assertEquals(PixelFormat.OPAQUE, root.background?.opacity)
        assertTrue(root.isClickable)
    }

    /** A browser package, as a device has one: AppAuth asks the package manager for it. */
    private fun installBrowser() {
        val pkg = "org.standin.browser"
        val component = ComponentName(pkg, "$pkg.Browser")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }
}
