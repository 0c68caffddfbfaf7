/*
 * Abstract base for navigation helpers that keeps a Context provider and can launch another
 * installed app by package name. NavigationMode maps replace, add and dialog to integer codes.
 * setup must run before navigateToApp, because the provider is lateinit and reading it earlier
 * throws.
 */
package com.ixravia.appbase.helper

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.ixravia.appbase.base.EnumValueBase

abstract class NavigationHelperBase {

    //region enums

    enum class NavigationMode (val value: Int) : EnumValueBase {
        Replace(1),
        Add(2),
        Dialog(3)
    }

    //endregion

    //region companion object

    companion object {
        private const val TAG = "NavigationHelperBase"
    }

    //endregion

    //region attributes

    private lateinit var getContext: () -> Context
    protected var logHelper = LogHelper.instance

    //endregion

    //region methods

    fun setup(context: () -> Context) {
        // The context is kept as a function and called on each use, so navigation gets whatever
        // Context the provider returns at that moment.
        getContext = context
    }

    fun navigateToApp(packageName: String) {

        val packageManager: PackageManager = this.getContext().packageManager

        try {
            // A null launch intent is turned into NameNotFoundException, so the same catch logs
            // both a missing package and one without a launch activity; exceptions from
            // startActivity are not caught here.
            val launchIntent: Intent =
                    packageManager.getLaunchIntentForPackage(packageName) ?: throw PackageManager.NameNotFoundException()
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            this.getContext().startActivity(launchIntent)
        } catch (pnfEx: PackageManager.NameNotFoundException) {
            logHelper.error(TAG, "Error when trying to navigate to main activity", pnfEx)
        }

    }

    //endregion

}
