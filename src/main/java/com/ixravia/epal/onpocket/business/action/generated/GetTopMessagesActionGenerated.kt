/*
 * Abstract ActionBase subtype that holds no state and takes no constructor arguments.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetTopMessagesActionGenerated : ActionBase()
