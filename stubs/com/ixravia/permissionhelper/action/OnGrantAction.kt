// Stand-in for the permission helper library's grant callback (the library itself is not served).
package com.ixravia.permissionhelper.action

/**
 * Called when every requested permission is granted.
 */
abstract class OnGrantAction {
    abstract fun call(requestCode: Int)
}
