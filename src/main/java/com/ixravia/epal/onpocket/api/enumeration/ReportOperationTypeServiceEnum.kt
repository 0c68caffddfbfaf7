/*
 * Three report operation codes. toString gives the code, and valueOfKey maps a code back to
 * CheckIn, CheckOut or Other.
 */
package com.ixravia.epal.onpocket.api.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class ReportOperationTypeServiceEnum(val value: String) : EnumValueBase {
    CheckIn("CheckIn"),
    CheckOut("CheckOut"),
    Other("Other");

    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        /**
         * Falls through to null on no match, and an unrecognised code does not default to Other.
         */
        fun valueOfKey(value: String): EnumValueBase? {
            for (rotse in ReportOperationTypeServiceEnum.values()) {
                if (rotse.value == value) return rotse
            }
            return null
        }
    }
}
