/*
 * Compares longs into -1, 0 or 1; the nullable overload treats any null operand as equal, so
 * compare(null, 5) gives 0.
 */
package com.ixravia.appbase.helper

/**
 * Utility methods to compare easily two entities.
 */
object ComparatorHelper {
    fun compare(lhs: Long?, rhs: Long?): Int {
        return if (lhs != null && rhs != null) {
            if (lhs < rhs) -1 else if (lhs > rhs) 1 else 0
        } else 0
    }

    fun compare(lhs: Long, rhs: Long): Int {
        return if (lhs < rhs) -1 else if (lhs > rhs) 1 else 0
    }
}
