/*
 * Numeric personal status ids 0 to 3. toString prints the number, for example Suspect prints "2",
 * and valueOfKey reverses that.
 */
package com.ixravia.epal.onpocket.api.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class PersonalStatusIdServiceEnum(val value: Int) : EnumValueBase {
    Normal(0),
    Symptomatic(1),
    Suspect(2),
    Confirmed(3);

    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        /**
         * Ids are compared as Int values, so 3 gives Confirmed and -1 or 4 gives null.
         */
        fun valueOfKey(value: Int): EnumValueBase? {
            for (psise in PersonalStatusIdServiceEnum.values()) {
                if (psise.value == value) return psise
            }
            return null
        }
    }
}
