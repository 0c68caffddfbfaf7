/*
 * Abstract ActionBase subtype holding a mutable, non-null userEmail String given at construction.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class PickUserActionGenerated(
        var userEmail: String) : ActionBase()
