/*
 * Maps the numeric status ids 0 to 2 to constants. toString renders the number as text, so
 * Confirmed prints "2".
 */
package com.ixravia.epal.onpocket.api.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class FamilyStatusIdServiceEnum(val value: Int) : EnumValueBase {
    No(0),
    Suspect(1),
    Confirmed(2);

    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        /**
         * Takes the Int itself: 1 gives Suspect, and any id outside 0 to 2 gives null.
         */
        fun valueOfKey(value: Int): EnumValueBase? {
            for (fsise in FamilyStatusIdServiceEnum.values()) {
                if (fsise.value == value) return fsise
            }
            return null
        }
    }
}
