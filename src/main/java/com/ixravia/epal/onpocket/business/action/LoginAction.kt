/*
 * A concrete subclass of LoginActionGenerated that takes no arguments and adds no members.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.LoginActionGenerated

class LoginAction : LoginActionGenerated()
