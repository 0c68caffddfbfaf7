/*
 * Abstract ActionBase subtype; nothing beyond the base class is declared or stored here.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetNewsActionGenerated : ActionBase()
