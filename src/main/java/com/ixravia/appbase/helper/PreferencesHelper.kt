/*
 * Reads and writes values in the app's default shared preferences, always as strings, encrypting
 * them with AESCrypt when a non-empty password is given. Each typed read overload goes through the
 * Any? version, which returns the decrypted or raw string, or the default when nothing usable is
 * stored; the overload then parses that result back. Writes turn values into strings first, with
 * Dates as epoch milliseconds. Both directions derive the IV from the first install time and the
 * package name, so a value reads back only with the same password on the same install.
 */
package com.ixravia.appbase.helper

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import com.ixravia.appbase.Security.AESCrypt
import java.security.GeneralSecurityException
import java.util.Date

@Suppress("DEPRECATION")
open class PreferencesHelper {

    /**
     * Opens an editor, runs func on it and applies the changes.
     */
    fun SharedPreferences.edit(func: SharedPreferences.Editor.() -> Unit) {
        val editor = this.edit()
        func(editor)
        editor.apply()
    }

    companion object {

        /**
         * Get default shared preferences file
         */
        private fun getPreferences(context: Context): SharedPreferences {
            return PreferenceManager.getDefaultSharedPreferences(context)
        }

        /**
         * Removes the given key from the default shared preferences file
         */
        fun removePreferences(context: Context, key: String) {
            // apply writes to disk asynchronously, while the in-memory preferences change at once.
            this.getPreferences(context).edit().remove(key).apply()
        }

        //region getPreferences overloads

        @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
        fun getPreferences(context: Context, key: String, defaultValue: String?, password: String = ""): String? {
            // Casting the default to Any? selects the general overload instead of calling this one
            // again.
            return this.getPreferences(context, key, defaultValue as Any?, password)?.toString()
        }

        @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
        fun getPreferences(context: Context, key: String, defaultValue: Long, password: String = ""): Long? {
            // A stored value that is not numeric makes toLong throw NumberFormatException. When
            // nothing is stored, the default round-trips, e.g. 5L becomes "5" and then 5.
            return this.getPreferences(context, key, defaultValue as Any?, password)?.toString()?.toLong()
        }

        @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
        fun getPreferences(context: Context, key: String, defaultValue: Int, password: String = ""): Int? {
            return this.getPreferences(context, key, defaultValue as Any?, password)?.toString()?.toInt()
        }

        @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
        fun getPreferences(context: Context, key: String, defaultValue: Boolean, password: String = ""): Boolean? {
            // toBoolean gives true only for "true" in any letter case; every other string becomes
            // false.
            return this.getPreferences(context, key, defaultValue as Any?, password)?.toString()?.toBoolean()
        }

        @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
        fun getPreferences(context: Context, key: String, defaultValue: Date, password: String = ""): Date? {
            return Date().apply {
                // Dates are stored as milliseconds, so the default is passed the same way
                val date = this@Companion.getPreferences(context, key, defaultValue.time as Any?, password)?.toString()
                if (date != null) {
                    time = date.toLong()
                } else {
                    // Because apply is inline, this return exits getPreferences itself rather than
                    // only the lambda.
                    return null
                }
            }
        }

        /**
         * Retrieves a stored value from the preferences.
         * @throws ClassCastException if the stored value is not a string.
         */
        @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
        fun getPreferences(context: Context, key: String, defaultValue: Any?, password: String = ""): Any? {
            val preferences = this.getPreferences(context)
            // A missing key yields the empty string, which falls through to the default below.
            val valueString = preferences.getString(key, "")
            var result = defaultValue

            if (!valueString.isNullOrEmpty() && password.isNotEmpty()) {
                // The IV is the first 16 bytes of the install time's digits followed by the
                // package name. A shorter string would make sliceArray throw, and reinstalling
                // changes the time, so older encrypted values no longer decrypt.
                val ivStringFinal = "${context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime}${context.packageName}"
                val iv = ivStringFinal.toByteArray().sliceArray(0..15)

                val valueStringDecrypted = AESCrypt.decrypt(iv, password, valueString)
                // An empty or null decryption result keeps the default instead of returning an
                // empty value.
                if (!valueStringDecrypted.isNullOrEmpty()) {
                    result = valueStringDecrypted
                }
            } else if (!valueString.isNullOrEmpty()) {
                result = valueString
            }

            return result
        }

        //endregion

        //region setPreferences overloads

        fun setPreferences(context: Context, key: String, value: Any, password: String = "") {

            // Dates become epoch milliseconds, so the Date overload can parse them with toLong;
            // for example, a Date at 1000 ms is stored as "1000".
            var valueString = if (value is Date) value.time.toString() else value.toString()

            if (password.isNotEmpty()) {
                val ivStringFinal = "${context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime}${context.packageName}"
                val iv = ivStringFinal.toByteArray().sliceArray(0..15)
                // Uses the same IV derivation as the reader, and the encrypted text replaces the
                // plain string that gets stored.
                valueString = AESCrypt.encrypt(iv, password, valueString)
            }

            this.store(context, key, valueString)
        }

        private fun store(context: Context, key: String, result: String?) {
            // Passing a null string to putString removes the key, as the Editor contract
            // specifies.
            this.getPreferences(context).edit().putString(key, result).apply()
        }

        //endregion

    }

}
