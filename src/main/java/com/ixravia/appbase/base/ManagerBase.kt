/*
 * Base for managers that receive actions from the event bus on a background thread and reply by
 * posting events through BusHelper. An InitializeAction sets the volatile isInitialized flag and
 * then posts an OnInitializedEvent. checkInitialization blocks a calling thread until that flag is
 * set. Error actions are logged, and subclasses report failures with sendOnErrorEvent.
 */
package com.ixravia.appbase.base

import android.content.pm.PackageManager
import com.ixravia.appbase.eventbus.action.InitializeAction
import com.ixravia.appbase.eventbus.action.OnErrorAction
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.eventbus.event.OnInitializedEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.appbase.helper.LogHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import java.security.GeneralSecurityException

abstract class ManagerBase {

    /**
     * Volatile so that a write made on the bus background thread is seen by threads polling in
     * checkInitialization.
     */
    @Volatile
    protected var isInitialized: Boolean = false

    @JvmField protected var logHelper: LogHelper = LogHelper.getInstance()
    protected fun getLogHelper(): LogHelper = logHelper

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class, JSONException::class)
    open fun handleInitializeAction(initializeAction: InitializeAction) {
        isInitialized = true
        // The flag is set before the event is posted, so code reacting to OnInitializedEvent
        // already sees isInitialized as true.
        sendOnInitializedEvent()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    open fun handleOnErrorAction(onErrorAction: OnErrorAction) {
        // An action that carries only an exception and no throwable is not logged here.
        if (onErrorAction.throwable != null)
            logHelper.error("ManagerBase", onErrorAction.throwable!!.message, onErrorAction.throwable!!)
    }

    protected open fun sendOnErrorEvent (action: ActionBase, errorCode: Int, errorMessage: String): OnErrorEvent {
        // send an error event
        val errorEvent = OnErrorEvent(action, errorCode, errorMessage)
        BusHelper.post(errorEvent)
        return errorEvent
    }

    protected open fun sendOnInitializedEvent(){
        // send a empty OnInitializedEvent
        val event = OnInitializedEvent()
        BusHelper.post(event)
    }

    protected open fun checkInitialization(callerTag: String?) {
        // Polls every 10 ms with no timeout, so the caller waits for as long as no
        // InitializeAction arrives. An interrupt is logged and the loop keeps waiting.
        while (!isInitialized) {
            try {
                Thread.sleep(10)
            } catch (ex: InterruptedException) {
                logHelper.error(callerTag ?: "ManagerBase", "initialization wait thread interrupted", ex)
            }
        }
    }

    open fun setup(){
        //empty by default, just to make sure all managers have setup()
    }
}
