/*
 * Action carrying a failure as an exception, a throwable or both. ManagerBase.handleOnErrorAction
 * logs only the throwable field.
 */
package com.ixravia.appbase.eventbus.action

import com.ixravia.appbase.base.ActionBase

class OnErrorAction: ActionBase {

    var exception: Exception? = null
    var throwable: Throwable? = null

    /**
     * Only exception is set here, and throwable stays null.
     */
    constructor(exception: Exception?) {
        this.exception = exception
    }

    constructor(throwable: Throwable?) {
        this.throwable = throwable
    }

    constructor(exception: Exception?, throwable: Throwable?) {
        this.exception = exception
        this.throwable = throwable
    }
}
