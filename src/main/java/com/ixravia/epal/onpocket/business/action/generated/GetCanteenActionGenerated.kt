/*
 * An abstract ActionBase subclass that holds a java.util.Date and an id string as mutable
 * properties. The Date reference is stored, not copied.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

import java.util.Date

abstract class GetCanteenActionGenerated(
    var currentDate: Date,
    var id: String
) : ActionBase()
