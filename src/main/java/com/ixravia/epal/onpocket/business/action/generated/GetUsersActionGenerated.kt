/*
 * Abstract ActionBase subtype holding a mutable department String that is allowed to be null.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetUsersActionGenerated(
        var department: String?) : ActionBase()
