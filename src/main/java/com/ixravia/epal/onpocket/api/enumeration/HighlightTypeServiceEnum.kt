/*
 * Numbers the five highlight kinds 0 to 4 in value and provides no lookup helper.
 */
package com.ixravia.epal.onpocket.api.enumeration

enum class HighlightTypeServiceEnum(val value: Int) {
    News(0),
    Plate(1),
    Pois(2),
    Report(3),
    User(4)
}
