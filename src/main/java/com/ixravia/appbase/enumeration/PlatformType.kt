/*
 * Client platforms, each mapped to an explicit integer code from 1 to 5.
 */
package com.ixravia.appbase.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class PlatformType (val value: Int) : EnumValueBase  {
    Android(1),
    IOS(2),
    WindowsPhone(3),
    Windows(4),
    Web(5)
}
