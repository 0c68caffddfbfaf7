/*
 * Error event pairing an action with an integer error code and an optional message, plus named
 * code constants from 100 to 108.
 */
package com.ixravia.appbase.eventbus.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase

class OnErrorEvent(action: ActionBase, errorCode: Int): EventBase(action) {

    var error: Int? = errorCode

    /**
     * Stays null with the two-argument constructor; the secondary constructor sets it after
     * delegating.
     */
    var message: String? = null

    constructor(action: ActionBase, errorCode: Int, message: String): this(action, errorCode) {
        this.message = message
    }

    companion object {
        val CouldNotSaveDataLocally: Int = 100
        val JsonParse: Int = 101
        val ConnectionTimeout: Int = 102
        val ClientProtocol: Int = 103
        val IO: Int = 104
        val Initialize: Int = 105
        val XmlParse: Int = 106
        val CsvParse: Int = 107
        val UnknownException: Int = 108
    }
}
