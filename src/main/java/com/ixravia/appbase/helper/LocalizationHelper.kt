/*
 * Reports the default Locale, either as its language code alone or as its full toString form.
 */
package com.ixravia.appbase.helper

import java.util.Locale

object LocalizationHelper {
    fun getUserLanguage(): String {
        return Locale.getDefault().language // cs
    }

    fun getLocationCode(): String {
        return Locale.getDefault().toString() // cs_CZ
    }
}
