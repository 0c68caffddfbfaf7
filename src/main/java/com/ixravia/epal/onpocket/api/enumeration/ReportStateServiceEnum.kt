/*
 * Report state as an Int id, with Pending 0 and Reported 1. toString prints the id as text.
 */
package com.ixravia.epal.onpocket.api.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class ReportStateServiceEnum(val value: Int) : EnumValueBase {
    Pending(0),
    Reported(1);

    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        /**
         * Any id other than 0 or 1 returns null.
         */
        fun valueOfKey(value: Int): EnumValueBase? {
            for (rsse in ReportStateServiceEnum.values()) {
                if (rsse.value == value) return rsse
            }
            return null
        }
    }
}
