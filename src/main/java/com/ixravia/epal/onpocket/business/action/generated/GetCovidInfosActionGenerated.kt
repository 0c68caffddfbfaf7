/*
 * An abstract ActionBase subclass with no properties. A concrete subclass is needed to create one.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetCovidInfosActionGenerated : ActionBase()
