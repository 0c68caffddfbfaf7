package com.ixravia.epal.onpocket.listener

/**
 * Notified when the SMS action is triggered
 */
interface SmsSenderListener {

    /**
     * Takes no arguments and only signals that the action fired.
     */
    fun onSmsAction()

}
