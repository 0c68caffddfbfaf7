/*
 * String helpers for hex decoding, accent stripping, case-style conversion, message formatting and
 * surrogate pair checks. All but hexStringToByteArray ignore their receiver and work on the string
 * argument.
 */
package com.ixravia.appbase.extension

import java.text.MessageFormat
import java.text.Normalizer
import java.util.Locale

@Suppress("MagicNumber")
private const val HEX_CHARS = "0123456789ABCDEF"

@Suppress("MagicNumber")
fun String.hexStringToByteArray(): ByteArray {

    // Expects an even number of uppercase hex digits; an odd length throws at this[i + 1] on the
    // last pair.
    val result = ByteArray(length / 2)

    for (i in 0 until length step 2) {
        val firstIndex = HEX_CHARS.indexOf(this[i])
        val secondIndex = HEX_CHARS.indexOf(this[i + 1])

        // Example: "A7" gives 10 shl 4 or 7 = 167, stored as byte -89 at index i / 2.
        val octet = firstIndex.shl(4).or(secondIndex)
        result[i.shr(1)] = octet.toByte()
    }

    return result
}

fun String.normalize(text: String): String {
    // NFD splits accented letters into a base letter plus combining marks, which the regex
    // removes, so "é" becomes "e".
    val normalized = Normalizer.normalize(text, Normalizer.Form.NFD)
    return Regex("[^\\p{ASCII}]").replace(normalized, "")
}

/**
 * Matches a character before an uppercase letter, so "userName" becomes "user_Name" before the
 * case change.
 */
private const val CASE_REGULAR_EXPRESSION = "(.)(\\p{Upper})"

fun String.getCamelCaseName(name: String): String = java.lang.String.format("%s%s", name.substring(0, 1).lowercase(Locale.getDefault()), name.substring(1))


fun String.getSnakeCaseName(name: String): String = Regex(CASE_REGULAR_EXPRESSION).replace(name, "$1_$2").lowercase(Locale.getDefault())

fun String.getScreamingSnakeCaseName(name: String): String = Regex(CASE_REGULAR_EXPRESSION).replace(name, "$1_$2").uppercase(Locale.getDefault())

fun String.getPascalCaseName(name: String): String {
    val pascalCase = java.lang.String.format("%s%s", name.substring(0, 1).uppercase(Locale.getDefault()), name.substring(1))
    return pascalCase.replace(" ", "")
}

fun String.getHumanizedName(name: String): String = Regex(CASE_REGULAR_EXPRESSION).replace(name, "$1 $2")

fun String.format(string: String, vararg pN: Any) = MessageFormat.format(string, *pN)

fun String.validSurrogatePairAt(string: CharSequence, index: Int): Boolean =
    index >= 0
        && index <= string.length - 2
        && Character.isHighSurrogate(string[index])
        && Character.isLowSurrogate(string[index + 1])
