/*
 * Two company codes whose toString is the code itself, and valueOfKey turns a code back into its
 * constant.
 */
package com.ixravia.epal.onpocket.api.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class CompanyServiceEnum(val value: String) : EnumValueBase {
    EPAL("EPAL"),
    ADVT("ADVT");

    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        /**
         * Returns null unless the argument equals a code exactly, so "epal" finds nothing.
         */
        fun valueOfKey(value: String): EnumValueBase? {
            for (cse in CompanyServiceEnum.values()) {
                if (cse.value == value) return cse
            }
            return null
        }
    }
}
