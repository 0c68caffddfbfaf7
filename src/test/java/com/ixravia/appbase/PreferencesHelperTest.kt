/*
 * Saves a value under a password through PreferencesHelper. It then checks that the default
 * SharedPreferences hold something other than the plain text under that key, and that reading with
 * the same password returns the original.
 */
package com.ixravia.appbase

import android.preference.PreferenceManager
import com.ixravia.appbase.helper.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencesHelperTest {
    @Suppress("DEPRECATION")
    @Test fun valueSavedWithPasswordIsStoredEncryptedAndReadBack() {
        val context = RuntimeEnvironment.getApplication()
        PreferencesHelper.setPreferences(context, "token", "bearer-123", "secret")

        // Reads the raw stored string, bypassing the helper.
        val stored = PreferenceManager.getDefaultSharedPreferences(context).getString("token", null)
        assertNotEquals("bearer-123", stored)
        assertEquals("bearer-123", PreferencesHelper.getPreferences(context, "token", null, "secret"))
    }
}
