/*
 * Upload status codes start at 1, so 0 has no constant; toString prints the code as text.
 */
package com.ixravia.epal.onpocket.business.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class FileUploadStatusAppEnum constructor(val value: Int) : EnumValueBase {

    Processing(1),
    Processed(2),
    Error(3);

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * Returns null for any code outside 1 to 3.
         */
        fun valueOfKey(value: Int): EnumValueBase? {
            return values().find { it.value == value }
        }
    }
}
