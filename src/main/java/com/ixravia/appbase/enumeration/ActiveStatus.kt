/*
 * Status levels, each stored with an explicit integer code in value.
 */
package com.ixravia.appbase.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class ActiveStatus(val value: Int) : EnumValueBase {
    Inactive(0),
    Test(1),
    Active(2),
}
