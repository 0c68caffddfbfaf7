/*
 * Abstract ActionBase subtype storing a reassignable Long poiId passed to its constructor.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetPoiActionGenerated(
        var poiId: Long) : ActionBase()
