/*
 * Car assignment responses whose string values equal their constant names, so toString returns the
 * name itself.
 */
package com.ixravia.epal.onpocket.business.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class CarAssignmentResponseAppEnum constructor(val value: String) : EnumValueBase {

    CHECK_IN_COURSE("CHECK_IN_COURSE"),
    CHECKED_OUT("CHECKED_OUT"),
    ERROR("ERROR"),
    NOT_CHECKED_IN("NOT_CHECKED_IN");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Matching is exact and case-sensitive; any other string gives null.
         */
        fun valueOfKey(value: String): EnumValueBase? {
            return values().find { it.value == value }
        }
    }
}
