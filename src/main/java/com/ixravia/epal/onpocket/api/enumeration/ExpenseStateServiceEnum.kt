/*
 * Validation state of an expense as a string code. toString emits it and valueOfKey recovers the
 * constant from it.
 */
package com.ixravia.epal.onpocket.api.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class ExpenseStateServiceEnum(val value: String) : EnumValueBase {
    NonValidated("NonValidated"),
    Validated("Validated");

    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        /**
         * A code that matches neither "NonValidated" nor "Validated" exactly yields null.
         */
        fun valueOfKey(value: String): EnumValueBase? {
            for (esse in ExpenseStateServiceEnum.values()) {
                if (esse.value == value) return esse
            }
            return null
        }
    }
}
