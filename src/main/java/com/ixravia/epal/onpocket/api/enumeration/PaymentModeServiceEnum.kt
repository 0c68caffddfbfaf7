/*
 * Two payment mode codes. toString returns the code and valueOfKey returns the matching constant,
 * or null.
 */
package com.ixravia.epal.onpocket.api.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class PaymentModeServiceEnum(val value: String) : EnumValueBase {
    Salary("Salary"),
    MBReference("MBReference");

    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        /**
         * Case matters: "MBReference" resolves, while "mbreference" returns null.
         */
        fun valueOfKey(value: String): EnumValueBase? {
            for (pmse in PaymentModeServiceEnum.values()) {
                if (pmse.value == value) return pmse
            }
            return null
        }
    }

}
