/*
 * Abstract ActionBase subtype with no parameters; it adds no state to ActionBase.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetPoisActionGenerated : ActionBase()
