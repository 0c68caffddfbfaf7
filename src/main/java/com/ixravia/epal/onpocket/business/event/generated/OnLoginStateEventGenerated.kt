/*
 * Abstract event base that carries an ActionBase and a reassignable, non-null Boolean login flag.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase

abstract class OnLoginStateEventGenerated(action: ActionBase, var isLoggedIn: Boolean): EventBase(action)
