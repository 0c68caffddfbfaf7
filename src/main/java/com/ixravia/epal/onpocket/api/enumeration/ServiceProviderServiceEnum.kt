/*
 * Enumerates service providers as string-valued constants; toString yields the value, and
 * valueOfKey returns the constant whose value is exactly equal, or null when none matches.
 */
package com.ixravia.epal.onpocket.api.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class ServiceProviderServiceEnum(val value: String) : EnumValueBase {
    GalpFrota("GalpFrota"),
    ViaVerde("ViaVerde"),
    EMEL("EMEL"),
    Other("Other");

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        fun valueOfKey(value: String): EnumValueBase? {
            return ServiceProviderServiceEnum.values().find { it.value == value }
        }
    }
}
