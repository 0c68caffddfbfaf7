/*
 * A concrete subclass that passes a UserModel unchanged to UpdateUserActionGenerated without
 * storing it here.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.action.generated.UpdateUserActionGenerated

class UpdateUserAction(userModel: UserModel) : UpdateUserActionGenerated(userModel)
