/*
 * Abstract ActionBase subtype that declares nothing beyond extending its base class.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetStreamListActionGenerated : ActionBase()
