/*
 * Abstract ActionBase subtype taking no arguments and holding no fields of its own.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetLogoutDetailsActionGenerated : ActionBase()
