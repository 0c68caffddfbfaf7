/*
 * Abstract ActionBase subtype with no constructor parameters or state of its own.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetFeedsActionGenerated : ActionBase()
