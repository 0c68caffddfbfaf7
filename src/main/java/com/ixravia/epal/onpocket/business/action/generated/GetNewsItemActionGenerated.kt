/*
 * Abstract ActionBase subtype holding a mutable Long newsItemId given at construction.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase

abstract class GetNewsItemActionGenerated(
        var newsItemId: Long) : ActionBase()
