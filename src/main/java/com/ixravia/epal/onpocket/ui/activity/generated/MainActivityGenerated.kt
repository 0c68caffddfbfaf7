/*
 * Abstract base for the main screen that sets its layout to R.layout.activity_main, returns 0 as
 * its menu resource, ignores OnErrorEvent, and fetches the NavigationHelper singleton once per
 * instance for subclasses to use.
 */
package com.ixravia.epal.onpocket.ui.activity.generated

import com.ixravia.appbase.base.CommonSingleActivityBase
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.helper.NavigationHelper

/**
 * Auto-generated base class for MainActivity.
 */
abstract class MainActivityGenerated : CommonSingleActivityBase() {

    protected val navigationHelper: NavigationHelper = NavigationHelper.getInstance()

    override fun getMenuRes(): Int = 0

    override fun getLayoutRes(): Int = R.layout.activity_main

    override fun handleOnErrorEvent(event: OnErrorEvent) {}

}
