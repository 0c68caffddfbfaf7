/*
 * Abstract ActionBase subtype holding a mutable, non-null employeeEmail String given at
 * construction.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetUserActionGenerated(
        var employeeEmail: String) : ActionBase()
