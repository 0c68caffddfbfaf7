/*
 * Five magazine category codes named like their constants. toString gives the code and valueOfKey
 * maps a code back to the constant.
 */
package com.ixravia.epal.onpocket.api.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class MagazineTypeServiceEnum(val value: String) : EnumValueBase {
    Sports("Sports"),
    Culinary("Culinary"),
    Actuality("Actuality"),
    Technology("Technology"),
    Others("Others");

    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        /**
         * Compares exactly, so "Other" (singular) finds nothing and returns null instead of
         * Others.
         */
        fun valueOfKey(value: String): EnumValueBase? {
            for (mtse in MagazineTypeServiceEnum.values()) {
                if (mtse.value == value) return mtse
            }
            return null
        }
    }
}
