/*
 * Converts bytes to uppercase hex, two characters per byte, high nibble first.
 */
package com.ixravia.appbase.extension

@Suppress("MagicNumber")
private val HEX_CHARS = "0123456789ABCDEF".toCharArray()

fun ByteArray.toHex(): String {
    val result = StringBuffer()

    forEach {
        // Masking first keeps negative bytes in range: -1 gives 0xF0, so index 15.
        result.append(HEX_CHARS[(it.toInt() and 0xF0) ushr 4])
        result.append(HEX_CHARS[it.toInt() and 0x0F])
    }

    return result.toString()
}
