/*
 * Numbers check-in as 0 and check-out as 1, stored in value.
 */
package com.ixravia.epal.onpocket.api.enumeration

enum class CarAssignmentTypeServiceEnum(val value: Int) {
    CheckIn(0),
    CheckOut(1)
}
