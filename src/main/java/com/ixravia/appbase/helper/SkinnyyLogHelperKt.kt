@file:JvmName("SkinnyyLogHelperKt")

package com.ixravia.appbase.helper

import android.util.Log

import com.ixravia.appbase.base.ApplicationBase

/**
 * Log.d Wrapper
 *
 * @param message message to display on console log
 * @param tag used to filter logs
 */
fun debug(message: String = "DEBUG", tag: String = "NextRealityLogger") {
    // Logs only while ApplicationBase.isInDebugMode is true; otherwise the message is dropped,
    // so these wrappers are silent outside debug mode.
    if (ApplicationBase.isInDebugMode) {
        Log.d(tag, message)
    }
}

/**
 * Log.i Wrapper
 *
 * @param message message to display on console log
 * @param tag used to filter logs
 */
fun info(message: String = "INFO", tag: String = "NextRealityLogger") {
    if (ApplicationBase.isInDebugMode) {
        Log.i(tag, message)
    }
}

/**
 * Log.e Wrapper
 *
 * @param message message to display on console log
 * @param tag used to filter logs
 */
fun nrError(message: String = "ERROR", tag: String = "NextRealityLogger") {
    // Errors are dropped too outside debug mode.
    if (ApplicationBase.isInDebugMode) {
        Log.e(tag, message)
    }
}
