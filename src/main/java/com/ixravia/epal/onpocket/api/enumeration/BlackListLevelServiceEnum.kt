/*
 * Holds three level codes. toString returns the code, and valueOfKey scans values() to map a code
 * back to its constant.
 */
package com.ixravia.epal.onpocket.api.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class BlackListLevelServiceEnum(val value: String) : EnumValueBase {
    All("All"),
    I("I"),
    II("II");

    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        /**
         * Returns null for any string other than "All", "I" or "II", compared case-sensitively.
         */
        fun valueOfKey(value: String): EnumValueBase? {
            for (bllse in BlackListLevelServiceEnum.values()) {
                if (bllse.value == value) return bllse
            }
            return null
        }
    }
}
