/*
 * Provides a per-install device id. The first call generates a random UUID and stores it
 * unencrypted in the default shared preferences under a fixed key, and later calls read that
 * stored value back.
 */
package com.ixravia.appbase.helper

import android.content.Context
import android.content.pm.PackageManager
import java.security.GeneralSecurityException
import java.util.UUID

/**
 * Api preferences that are saved in shared preferences
 */
class NRApiPreferencesHelper : PreferencesHelper() {

    companion object {

        //region properties

        private const val DEVICE_ID = "NR_Device_Id"

        //endregion

        @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
        fun getDeviceId(cont: Context): String {
            // The empty password skips decryption, and the empty default makes a missing key read
            // as empty, which triggers generation below.
            var deviceId = PreferencesHelper.getPreferences(cont, DEVICE_ID, "", "")
            if (deviceId.isNullOrEmpty()) {
                deviceId = UUID.randomUUID().toString()
                PreferencesHelper.setPreferences(cont, DEVICE_ID, deviceId)
            }
            return deviceId
        }

    }
}
