/*
 * Parity checks; comparing the remainder with zero also covers negatives, where -3 % 2 is -1.
 */
package com.ixravia.appbase.extension

fun Int.isOdd(): Boolean {
    return (this % 2) != 0
}

fun Int.isEven(): Boolean {
    return !isOdd()
}
