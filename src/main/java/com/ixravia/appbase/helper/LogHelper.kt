/*
 * Wraps android.util.Log behind a shared instance so that callers log debug, info and error
 * messages under a tag.
 */
package com.ixravia.appbase.helper

import android.util.Log

class LogHelper private constructor() {

    fun debug(tag: String, message: String?) {
        Log.d(tag, message)
    }

    fun info(tag: String, message: String?) {
        Log.i(tag, message)
    }

    fun error(tag: String, message: String?, ex: Exception) {
        Log.e(tag,message,ex)
    }
    fun error(tag: String, message: String?, throwable: Throwable){
        Log.e(tag, message, throwable)
    }


    companion object {
        private const val DEFAULT_MESSAGE = "Error without message"

        /**
         * This is a public var, so the shared logger can be reassigned; getInstance returns
         * whichever one is current.
         */
        @JvmField var instance = LogHelper()
        fun getInstance(): LogHelper = instance
    }
}
