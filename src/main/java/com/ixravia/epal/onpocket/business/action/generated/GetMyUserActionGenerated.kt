/*
 * Abstract ActionBase subtype that adds no properties or methods to its base class.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetMyUserActionGenerated : ActionBase()
