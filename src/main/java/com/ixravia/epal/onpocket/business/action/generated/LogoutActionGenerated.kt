/*
 * Abstract ActionBase subtype with no constructor arguments; all members come from ActionBase.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class LogoutActionGenerated : ActionBase()
