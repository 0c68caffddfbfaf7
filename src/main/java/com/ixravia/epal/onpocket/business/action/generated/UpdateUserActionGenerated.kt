/*
 * Abstract ActionBase subtype holding a mutable, non-null UserModel named updatedUser, given at
 * construction.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.UserModel

abstract class UpdateUserActionGenerated(
        var updatedUser: UserModel) : ActionBase()
