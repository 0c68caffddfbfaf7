/*
 * Reports whether the app is flagged debuggable, giving false for a null context.
 */
package com.ixravia.appbase.helper

import android.content.Context
import android.content.pm.ApplicationInfo

object DebugHelper {
    fun isDebuggable(context: Context?): Boolean {
        return context != null && context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
