/*
 * Upload types use the ids 1 and 99. toString prints the id and valueOfKey resolves an id to its
 * constant.
 */
package com.ixravia.epal.onpocket.api.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class FileUploadTypeServiceEnum(val value: Int) : EnumValueBase {
    Expenses(1),
    Other(99);

    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        /**
         * Only 1 and 99 resolve. Any other id, such as 2, returns null.
         */
        fun valueOfKey(value: Int): EnumValueBase? {
            for (futse in FileUploadTypeServiceEnum.values()) {
                if (futse.value == value) return futse
            }
            return null
        }
    }
}
