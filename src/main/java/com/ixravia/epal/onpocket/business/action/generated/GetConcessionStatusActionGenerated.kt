/*
 * An abstract ActionBase subclass that keeps a non-null licensePlate string in a public,
 * reassignable property.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetConcessionStatusActionGenerated(var licensePlate: String) : ActionBase()
