/*
 * Abstract ActionBase subtype holding a mutable, non-null email String set when constructed.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetPandemicDeclarationActionGenerated(
        var email: String) : ActionBase()
