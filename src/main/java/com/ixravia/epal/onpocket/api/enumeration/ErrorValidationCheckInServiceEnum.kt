/*
 * Two check-in validation error codes. toString gives the code, and valueOfKey maps a received
 * code back to its constant.
 */
package com.ixravia.epal.onpocket.api.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class ErrorValidationCheckInServiceEnum(val value: String) : EnumValueBase {
    Date("Date"),
    Other("Other");

    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        /**
         * Case-sensitive comparison: "Date" returns Date, while "date" or an empty string returns
         * null.
         */
        fun valueOfKey(value: String): EnumValueBase? {
            for (evcise in ErrorValidationCheckInServiceEnum.values()) {
                if (evcise.value == value) return evcise
            }
            return null
        }
    }
}
