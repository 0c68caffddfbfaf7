/*
 * A concrete subclass that passes a non-null userEmail string unchanged to
 * PickUserActionGenerated.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.PickUserActionGenerated

class PickUserAction(userEmail: String) : PickUserActionGenerated(userEmail)
