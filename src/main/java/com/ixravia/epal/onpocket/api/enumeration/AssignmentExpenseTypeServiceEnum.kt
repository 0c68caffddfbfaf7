/*
 * Each constant carries a string code, which toString returns and valueOfKey maps back to the
 * constant.
 */
package com.ixravia.epal.onpocket.api.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class AssignmentExpenseTypeServiceEnum(val value: String) : EnumValueBase {
    Personal("Personal"),
    Company("Company"),
    Pending("Pending");

    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        /**
         * Matches exactly and is case-sensitive, so "personal" yields null. A hit comes back typed
         * as EnumValueBase.
         */
        fun valueOfKey(value: String): EnumValueBase? {
            for (aetse in AssignmentExpenseTypeServiceEnum.values()) {
                if (aetse.value == value) return aetse
            }
            return null
        }
    }
}
