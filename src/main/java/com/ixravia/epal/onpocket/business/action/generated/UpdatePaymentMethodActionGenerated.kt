/*
 * Abstract ActionBase subtype holding a mutable, non-null UserModel named userModel, supplied when
 * constructed.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.UserModel

abstract class UpdatePaymentMethodActionGenerated(
        var userModel: UserModel) : ActionBase()
