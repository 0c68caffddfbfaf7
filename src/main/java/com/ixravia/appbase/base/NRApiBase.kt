/*
 * Base for API clients that carry a language code and an optional device id. Each value either
 * comes from the caller or is read from the device. The language defaults to the default locale's
 * language, and the device id is read through NRApiPreferencesHelper from a Context.
 */
package com.ixravia.appbase.base

import android.content.Context
import android.content.pm.PackageManager
import com.ixravia.appbase.helper.NRApiPreferencesHelper
import java.security.GeneralSecurityException
import java.util.Locale

abstract class NRApiBase: ApiBase {

    val language: String
    val deviceId: String?

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    constructor(context: Context): super() {
        language = getUserLanguage()
        deviceId = NRApiPreferencesHelper.getDeviceId(context)
    }

    constructor(deviceId: String?): super() {
        language = getUserLanguage()
        this.deviceId = deviceId
    }

    constructor(deviceId: String?, language: String): super() {
        this.deviceId = deviceId
        this.language = language
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    constructor(context: Context, language: String):this(NRApiPreferencesHelper.getDeviceId(context), language)

    /**
     * Locale.getDefault() is read once at construction, so a later locale change does not update
     * language.
     */
    private fun getUserLanguage(): String {
       return Locale.getDefault().language
    }

}
