/*
 * Enumerates utilization types; each constant's string value is what toString prints and what
 * valueOfKey compares exactly, giving null for an unmatched string like "vso".
 */
package com.ixravia.epal.onpocket.api.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class UtilizationTypeServiceEnum(val value: String) : EnumValueBase {
    VSO("VSO"),
    VSP("VSP"),
    Generator("Generator"),
    Loan("Loan"),
    SUB("SUB");

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        fun valueOfKey(value: String): EnumValueBase? {
            return UtilizationTypeServiceEnum.values().find { it.value == value }
        }
    }
}
