/*
 * Abstract ActionBase subtype declaring no parameters, properties or methods of its own.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class LoginActionGenerated : ActionBase()
