/*
 * An abstract ActionBase subclass with no constructor parameters or properties of its own.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class FetchNewsActionGenerated : ActionBase()
