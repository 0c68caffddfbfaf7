/*
 * Pairs each action with an integer code that toString prints as text and valueOfKey maps back.
 */
package com.ixravia.epal.onpocket.business.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class AboutActionAppEnum constructor(val value: Int) : EnumValueBase {

    SendFeedback(0),
    Rate(1),
    OpenSourceLicenses(2);

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * Searches the constants in order; a code that matches none gives null.
         */
        fun valueOfKey(value: Int): EnumValueBase? {
            return values().find { it.value == value }
        }
    }
}
