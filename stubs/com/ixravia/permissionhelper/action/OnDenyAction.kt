// Stand-in for the permission helper library's deny callback (the library itself is not served).
package com.ixravia.permissionhelper.action

/**
 * Called when at least one requested permission is denied; neverAskAgain is true when Android
 * will no longer show the request for a denied permission.
 */
abstract class OnDenyAction {
    abstract fun call(requestCode: Int, neverAskAgain: Boolean)
}
