/*
 * Abstract ActionBase subtype that takes no arguments and declares no members of its own.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetPandemicInfosActionGenerated : ActionBase()
