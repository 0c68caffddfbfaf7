/*
 * Runs an editor block on SharedPreferences, then commits it asynchronously with apply.
 */
@file:JvmName("SkinnyyPreferencesHelperKt")

package com.ixravia.appbase.helper

import android.content.SharedPreferences

fun SharedPreferences.edit(func: SharedPreferences.Editor.() -> Unit) {
    edit().apply {
        func()
        apply()
    }
}
