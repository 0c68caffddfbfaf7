/*
 * Kinds of referenced entity. Each family uses one block of ten, with codes ending in 1, 2 and 3
 * for the plain, Group and Cluster variants.
 */
package com.ixravia.appbase.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class EntityReferenceType(val value: Int) : EnumValueBase  {
    Poi(10),
    PoiGroup(11),
    PoiCluster(12),

    Event(21),
    EventGroup(22),
    EventCluster(23),

    Item(31),
    ItemGroup(32),
    ItemCluster(33),

    Ar(41),
    ArGroup(42),
    ArCluster(43),

    NewsItem(51),
    NewsGroup(52),
    NewsCluster(53),

    Beacon(61),
    BeaconGroup(62),
    BeaconCluster(63)

}
