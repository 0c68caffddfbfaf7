/*
 * A concrete subclass of GetTopMessagesActionGenerated that takes no arguments and adds no
 * members.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetTopMessagesActionGenerated

class GetTopMessagesAction : GetTopMessagesActionGenerated()
