package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.epal.onpocket.api.model.UserModel

/**
 * This file is generated and shall not be edited
 */
abstract class OnPickUserEventGenerated(action: ActionBase, var user: UserModel) : EventBase(action)
