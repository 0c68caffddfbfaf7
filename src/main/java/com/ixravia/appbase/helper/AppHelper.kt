/*
 * Holds app-wide helpers. A lazily created singleton counts activity resume and pause callbacks to
 * tell whether the app is in the foreground, and static methods look up the version name, package
 * name, window focus and keyboard type. The counters only change after listenToAppStatusChanges
 * registers the lifecycle callbacks with the Application. Before that, both stay 0 and
 * isApplicationInForeground returns false.
 */
package com.ixravia.appbase.helper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle

class AppHelper private constructor() {

    /**
     * Both counters only ever increase; their difference, not their size, tells the state.
     */
    private var paused = 0
    private var resumed = 0

    protected var logHelper: LogHelper = LogHelper.Companion.instance

    companion object {
        private var instance : AppHelper? = null
        fun getInstance(): AppHelper {
            if (instance == null) instance = AppHelper()
            return instance as AppHelper
        }

        fun getAppVersion(context: Context): String {
            // Stays empty if the package lookup fails, so callers get an empty string instead of
            // an exception.
            var version = ""
            try {
                val pInfo = context.packageManager.getPackageInfo(getPackage(context), 0)
                version = pInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                LogHelper.instance.error("AppHelper", "getAppVersion", e)
            }

            return version
        }



        /**
         * Returns the application package.
         *
         * @param context Context From which to obtain
         * @return The App Applicaiton id.
         */
        fun getPackage(context: Context): String {
            return context.getApplicationContext().getPackageName()
        }


        fun isRunning(ctx: Activity?): Boolean {
            // False for a null activity, or for one whose window does not currently have focus.
            return ctx != null && ctx.hasWindowFocus()
        }


        /**
         * Helper method to detect via a context if a hardwere keyboard is attached
         *
         * @param ctx Context
         * @return True if a Hardware ketboard is attached. False otherwise.
         */
        fun isHardwareKeyboardAvailable(ctx: Context): Boolean {
            // Only a QWERTY hardware keyboard counts; every other keyboard type returns false.
            return ctx.resources.configuration.keyboard == Configuration.KEYBOARD_QWERTY
        }
    }

    private val lifecycleCallbackListener = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            resumed++
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
            paused++
            logHelper.info("test", "application is in foreground: ${ (resumed > paused)}")
        }

    }

    fun isApplicationInForeground() : Boolean {
        // True while resumes outnumber pauses. After 3 resumes and 2 pauses it is true; after the
        // third pause it is false.
        return (resumed > paused)
    }

    fun listenToAppStatusChanges(app: Application) {
        app.registerActivityLifecycleCallbacks(lifecycleCallbackListener)
    }
}
