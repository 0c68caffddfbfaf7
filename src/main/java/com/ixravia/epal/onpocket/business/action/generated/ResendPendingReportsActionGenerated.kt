/*
 * Abstract ActionBase subtype that adds no fields or parameters to its base class.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class ResendPendingReportsActionGenerated : ActionBase()
