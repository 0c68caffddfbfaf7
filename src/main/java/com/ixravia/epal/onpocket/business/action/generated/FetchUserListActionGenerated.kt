/*
 * An abstract ActionBase subclass that declares no properties. Only a concrete subclass can be
 * instantiated.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class FetchUserListActionGenerated : ActionBase()
