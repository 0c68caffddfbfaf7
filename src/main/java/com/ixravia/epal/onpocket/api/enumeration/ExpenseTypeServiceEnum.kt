/*
 * Five expense type codes that match their constant names. toString gives the code and valueOfKey
 * converts a code back to the constant.
 */
package com.ixravia.epal.onpocket.api.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class ExpenseTypeServiceEnum(val value: String) : EnumValueBase {
    Supply("Supply"),
    Toll("Toll"),
    TrafficTicket("TrafficTicket"),
    Parking("Parking"),
    Other("Other");

    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        /**
         * Linear search over values(). An unknown code such as "Fuel" returns null rather than
         * Other.
         */
        fun valueOfKey(value: String): EnumValueBase? {
            for (etse in ExpenseTypeServiceEnum.values()) {
                if (etse.value == value) return etse
            }
            return null
        }
    }
}
