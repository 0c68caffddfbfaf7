/*
 * Supplies the login screen's layout to its generated base, returns 0 as its menu resource, does
 * nothing in setup and ignores any OnErrorEvent it is handed.
 */
package com.ixravia.epal.onpocket.ui.activity

import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.helper.NavigationHelper
import com.ixravia.epal.onpocket.ui.activity.generated.LoginActivityGenerated

class LoginActivity : LoginActivityGenerated() {

    protected val navigationHelper: NavigationHelper = NavigationHelper.getInstance()

    override fun getMenuRes(): Int = 0

    override fun getLayoutRes(): Int = R.layout.activity_login

    override fun setup() {}

    override fun handleOnErrorEvent(event: OnErrorEvent) {}
}
