/*
 * Application base that stores, at startup, whether the app is debuggable in a process-wide flag,
 * then runs the subclass setup. The flag reads false until onCreate has run.
 */
package com.ixravia.appbase.base

import android.app.Application
import android.content.Context
import com.ixravia.appbase.helper.DebugHelper.isDebuggable

abstract class ApplicationBase : Application() {
    protected val getContext: () -> Context = { this }
    protected val password: () -> String = { getPassword() }
    abstract fun getPassword(): String
    abstract fun setup()
    override fun onCreate() {
        super.onCreate()
        ApplicationBase.setInDebugMode(isDebuggable(this))
        setup()
    }
    companion object {
        private var debugMode: Boolean = false

        val isInDebugMode: Boolean
            get() = debugMode

        private fun setInDebugMode(debug: Boolean){
            debugMode = debug
        }
    }
}
