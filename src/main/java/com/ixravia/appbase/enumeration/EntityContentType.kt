/*
 * Kinds of entity content, with explicit integer codes 1 to 5 in value.
 */
package com.ixravia.appbase.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class EntityContentType(val value: Int) : EnumValueBase {
    Field(1),
    EntityReference(2),
    MediaContentReference(3),
    AppReference(4),
    InAppPurchase(5)


}
