/*
 * A concrete subclass of LogoutActionGenerated that takes no arguments and adds no members.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.LogoutActionGenerated

class LogoutAction : LogoutActionGenerated()
