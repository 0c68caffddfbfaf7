// Stand-in for the permission helper library (not served): asks Android for runtime permissions from a Fragment.
package com.ixravia.permissionhelper.helper

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixravia.permissionhelper.action.OnDenyAction
import com.ixravia.permissionhelper.action.OnGrantAction

class PermissionHelper private constructor(private val fragment: Fragment) {

    fun build(vararg permissions: String): PermissionBuilder = PermissionBuilder(fragment, arrayOf(*permissions))

    /**
     * Permissions already granted call the grant action at once; the others are requested through
     * the fragment, whose onRequestPermissionsResult must be forwarded here.
     */
    class PermissionBuilder(private val fragment: Fragment, private val permissions: Array<String>) {
        private var onGrantAction: OnGrantAction? = null
        private var onDenyAction: OnDenyAction? = null
        private var requestCode: Int? = null

        fun onPermissionsGranted(action: OnGrantAction): PermissionBuilder = apply { onGrantAction = action }

        fun onPermissionsDenied(action: OnDenyAction): PermissionBuilder = apply { onDenyAction = action }

        fun request(requestCode: Int): PermissionBuilder {
            this.requestCode = requestCode
            val missing = permissions.filter {
                ContextCompat.checkSelfPermission(fragment.requireContext(), it) != PackageManager.PERMISSION_GRANTED
            }
            if (missing.isEmpty()) {
                onGrantAction?.call(requestCode)
            } else {
                @Suppress("DEPRECATION")
                fragment.requestPermissions(missing.toTypedArray(), requestCode)
            }
            return this
        }

        fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != this.requestCode) return
            // An empty result means the request was cancelled, which counts as denied.
            val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
            if (grantResults.isNotEmpty() && denied.isEmpty()) {
                onGrantAction?.call(requestCode)
            } else {
                onDenyAction?.call(requestCode, denied.any { !fragment.shouldShowRequestPermissionRationale(it) })
            }
        }
    }

    companion object {
        fun with(fragment: Fragment): PermissionHelper = PermissionHelper(fragment)
    }
}
