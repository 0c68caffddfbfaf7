package com.ixravia.appbase.helper

import android.util.Base64

object Base64Helper {
    /**
     * Standard Base64 on a single line.
     */
    fun encode(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /**
     * URL-safe Base64 ('-' and '_') on a single line, with '=' padding only when doPadding is true.
     */
    fun encodeWebSafe(bytes: ByteArray, doPadding: Boolean): String {
        val flags = Base64.URL_SAFE or Base64.NO_WRAP
        return Base64.encodeToString(bytes, if (doPadding) flags else flags or Base64.NO_PADDING)
    }
}
