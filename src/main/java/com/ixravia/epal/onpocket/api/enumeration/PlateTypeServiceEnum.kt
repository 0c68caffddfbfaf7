/*
 * Nine plate type codes, each spelled like its constant. toString returns the code, and valueOfKey
 * turns a code back into its constant by scanning values().
 */
package com.ixravia.epal.onpocket.api.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class PlateTypeServiceEnum(val value: String) : EnumValueBase {
    Vegan("Vegan"),
    Vegetarian("Vegetarian"),
    Macrobiotic("Macrobiotic"),
    GlutenFree("GlutenFree"),
    Diet("Diet"),
    Regular("Regular"),
    Soup("Soup"),
    Paleo("Paleo"),
    Raw("Raw");

    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        /**
         * Requires an exact match, so "Gluten-Free" or "glutenfree" returns null, and a found
         * constant is typed as EnumValueBase.
         */
        fun valueOfKey(value: String): EnumValueBase? {
            for (ptse in PlateTypeServiceEnum.values()) {
                if (ptse.value == value) return ptse
            }
            return null
        }
    }
}
