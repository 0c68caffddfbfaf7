/*
 * Holds one shared NavigationHelper in its companion, reachable from Java through
 * sharedInstance().
 */
package com.ixravia.epal.onpocket.helper

import com.ixravia.epal.onpocket.helper.generated.NavigationHelperGenerated

/**
 * Helper used to manage the navigation.
 */
class NavigationHelper : NavigationHelperGenerated() {

    companion object {
        var instance: NavigationHelper = NavigationHelper()

        /**
         * This renaming avoids a clash with the getInstance() getter generated for the var
         * instance.
         */
        @JvmName("sharedInstance")
        fun getInstance(): NavigationHelper = instance
    }
}
