/*
 * Declares a concrete event that hands its action and nullable UserModel list, named contacts,
 * unchanged to OnUsersEventGenerated.
 */
package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.event.generated.OnUsersEventGenerated

class OnUsersEvent(action: ActionBase, contacts: List<UserModel>?) : OnUsersEventGenerated(action, contacts)
