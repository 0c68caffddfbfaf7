/*
 * Upload type codes are not contiguous: only 1 and 99 are defined, with nothing between.
 */
package com.ixravia.epal.onpocket.business.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class FileUploadTypeAppEnum constructor(val value: Int) : EnumValueBase {

    Expenses(1),
    Other(99);

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * For example, 2 or 0 matches no constant and returns null.
         */
        fun valueOfKey(value: Int): EnumValueBase? {
            return values().find { it.value == value }
        }
    }
}
