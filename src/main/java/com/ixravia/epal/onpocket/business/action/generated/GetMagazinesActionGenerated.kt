/*
 * Abstract ActionBase subtype with an empty constructor and no declared members at all.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetMagazinesActionGenerated : ActionBase()
