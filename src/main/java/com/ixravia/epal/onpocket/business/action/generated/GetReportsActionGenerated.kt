/*
 * Abstract ActionBase subtype with no declared fields, parameters or methods of its own.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetReportsActionGenerated : ActionBase()
