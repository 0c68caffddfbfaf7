/*
 * Five course codes, each spelled like its constant name. toString yields the code and valueOfKey
 * finds the constant for a code.
 */
package com.ixravia.epal.onpocket.api.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class CourseTypeServiceEnum(val value: String) : EnumValueBase {
    Appetizers("Appetizers"),
    Soups("Soups"),
    Salads("Salads"),
    MainCourses("MainCourses"),
    Dessert("Dessert");

    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        /**
         * Scans values() in order. With no match it returns null, so callers handle null as well
         * as the EnumValueBase return type.
         */
        fun valueOfKey(value: String): EnumValueBase? {
            for (ctse in CourseTypeServiceEnum.values()) {
                if (ctse.value == value) return ctse
            }
            return null
        }
    }
}
