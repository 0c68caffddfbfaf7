/*
 * Reads a whole InputStream as one String or as a List<String> through extensions, decoding as
 * UTF-8 unless a Charset is passed; a null stream gives null or an empty list.
 */
package com.ixravia.appbase.helper

import com.ixravia.appbase.extension.readListAndClose
import com.ixravia.appbase.extension.readStringAndClose

import java.io.InputStream
import java.nio.charset.Charset

object StreamHelper {
    private val DEFAULT_CHARSET = Charsets.UTF_8

    @JvmOverloads
    fun inputStreamToString(stream: InputStream?, format: Charset = DEFAULT_CHARSET): String? {
        return stream?.readStringAndClose(format)
    }

    @JvmOverloads
    fun inputStreamToStringList(stream: InputStream?, format: Charset = DEFAULT_CHARSET): List<String> {
        return stream?.readListAndClose(format) ?: emptyList<String>()
    }
}
