/*
 * Abstract ActionBase subtype taking no arguments; every member comes from ActionBase.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetReportCategoriesActionGenerated : ActionBase()
