/*
 * Persists values in the default SharedPreferences as strings, optionally encrypted with a
 * password. setPreferences turns a value into a string (a Date into its millisecond time),
 * encrypts it when a password is given, and stores it. The typed getters route through the Any?
 * getter, which decrypts or falls back to the default, then parse the string back into the
 * requested type. Both directions derive the same 16-byte slice from the app's first-install time
 * and package name and pass it with the password to AESCrypt.
 */
package com.ixravia.appbase.helper

import android.content.Context
import android.preference.PreferenceManager

import com.ixravia.appbase.Security.AESCrypt

import java.util.Date

import kotlin.collections.sliceArray
import kotlin.text.Charsets

open class SkinnyyPreferencesHelper {

    companion object {
        private fun getPreferences(context: Context) =
            PreferenceManager.getDefaultSharedPreferences(context)

        fun removePreferences(context: Context, key: String) {
            getPreferences(context).edit {
                remove(key)
            }
        }
        fun getPreferences(context: Context, key: String, defaultValue: String?, password: String = ""): String? =
            getPreferences(context, key, defaultValue as Any?, password)?.toString()

        /**
         * The default is passed as its millisecond time, so stored and default values both come
         * back as a numeric string; e.g. "1000" becomes a Date with time 1000.
         */
        fun getPreferences(context: Context, key: String, defaultValue: Date?, password: String = ""): Date? {
            val s = getPreferences(context, key, defaultValue?.time as Any?, password)?.toString()
            return if (s != null) {
                Date().apply {
                    time = s.toLong()
                }
            } else null
        }
        /**
         * toBoolean gives true only for "true" in any case; any other stored string reads as
         * false.
         */
        fun getPreferences(context: Context, key: String, defaultValue: Boolean?, password: String = ""): Boolean? =
            getPreferences(context, key, defaultValue as Any?, password)?.toString()?.toBoolean()

        /**
         * A stored string that is not a valid Int makes toInt throw NumberFormatException.
         */
        fun getPreferences(context: Context, key: String, defaultValue: Int?, password: String = ""): Int? =
            getPreferences(context, key, defaultValue as Any?, password)?.toString()?.toInt()

        fun getPreferences(context: Context, key: String, defaultValue: Long?, password: String = ""): Long? =
            getPreferences(context, key, defaultValue as Any?, password)?.toString()?.toLong()

        /**
         * Getter, decrypts the stored value when a password is given
         */
        fun getPreferences(
            context: Context, key: String, defaultValue: Any?,
            password: String
        ): Any? {
            // An absent key and an empty stored string both count as no value and yield
            // defaultValue.
            val storedValue = getPreferences(context).getString(key, "")
            val finalValue: Any? =
                if (!storedValue.isNullOrEmpty() && password.isNotEmpty()) {
                    val seed = "${context.packageManager.getPackageInfo(
                        context.packageName, 0).firstInstallTime}${context.packageName}"
                    // Takes the seed's first 16 UTF-8 bytes, and sliceArray throws if the seed is
                    // shorter; with a 13-digit install time these are those digits plus the
                    // package name's first three characters.
                    val textToDecrypt = seed.toByteArray(Charsets.UTF_8).sliceArray(0..15)
                    val decryptResult = AESCrypt.decrypt(textToDecrypt, password, storedValue)
                    // An empty decryption result falls back to defaultValue.
                    if (decryptResult.isNotEmpty()) decryptResult else defaultValue
                } else if (!storedValue.isNullOrEmpty()) {
                    storedValue
                } else {
                    defaultValue
                }
            return finalValue
        }

        /**
         * Setter
         */
        fun setPreferences(context: Context, key: String, value: Any, password: String = "") {
            var result = if (value is Date) {
                value.time.toString()
            } else {
                value.toString()
            }
            if (password.isNotEmpty()) {
                val seed = "${context.packageManager.getPackageInfo(
                    context.packageName, 0).firstInstallTime}${context.packageName}"
                val textToEncrypt = seed.toByteArray(Charsets.UTF_8).sliceArray(0..15)
                result = AESCrypt.encrypt(textToEncrypt, password, result)
            }
            store(context, key, result)
        }

        /**
         * Save preferences if no error throws
         */
        private fun store(
            context: Context,
            key: String,
            result: String
        ) {
            getPreferences(context).edit {
                putString(key, result)
            }
        }
    }
}
