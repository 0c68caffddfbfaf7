package com.ixravia.epal.onpocket

import com.ixravia.epal.onpocket.base.ConstantsBase

/**
 * App-wide values shared between screens.
 */
object Constants : ConstantsBase() {

    /**
     * Whether the vehicle report is made for a check-in (true) or a check-out (false).
     */
    var checkIn = false
}
