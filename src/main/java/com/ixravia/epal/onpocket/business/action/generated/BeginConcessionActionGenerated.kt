/*
 * An abstract ActionBase subclass that holds licensePlate and username as public, mutable,
 * non-null String properties.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class BeginConcessionActionGenerated(
    var licensePlate: String,
    var username: String
) : ActionBase()
