/*
 * Runs the callback only for non-null input, otherwise returning null.
 */
package com.ixravia.appbase.extension

inline fun <T : Any, R> whenNotNull(input: T?, callback: (T) -> R): R? {
    return if (input != null) callback(input) else null
}
