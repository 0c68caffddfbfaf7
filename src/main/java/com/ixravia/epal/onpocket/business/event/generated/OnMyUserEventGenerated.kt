/*
 * Abstract event base that pairs an ActionBase with one nullable, reassignable UserModel, exposed
 * as user.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.UserModel

abstract class OnMyUserEventGenerated(action: ActionBase, var user: UserModel?): EventBase(action)
