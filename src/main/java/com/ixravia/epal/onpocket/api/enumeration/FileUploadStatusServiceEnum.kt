/*
 * Upload status ids start at 1. toString prints the number, and valueOfKey maps a number back to
 * its constant.
 */
package com.ixravia.epal.onpocket.api.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class FileUploadStatusServiceEnum(val value: Int) : EnumValueBase {
    Processing(1),
    Processed(2),
    Error(3);

    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        /**
         * An id of 0, or any value above 3, matches no constant and returns null.
         */
        fun valueOfKey(value: Int): EnumValueBase? {
            for (fusse in FileUploadStatusServiceEnum.values()) {
                if (fusse.value == value) return fusse
            }
            return null
        }
    }
}
