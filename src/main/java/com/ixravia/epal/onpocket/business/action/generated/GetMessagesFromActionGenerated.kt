/*
 * Abstract ActionBase subtype; it declares no parameters, fields or methods of its own.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetMessagesFromActionGenerated : ActionBase()
