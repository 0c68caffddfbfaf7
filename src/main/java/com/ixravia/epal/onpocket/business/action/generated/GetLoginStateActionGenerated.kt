/*
 * Abstract ActionBase subtype that declares no properties, so subclasses add any behaviour.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetLoginStateActionGenerated : ActionBase()
