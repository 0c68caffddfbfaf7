package com.ixravia.epal.onpocket.ui.activity.generated

import com.ixravia.epal.onpocket.base.ActivityBase

/**
 * Auto-generated base class for LoginActivity.
 */
abstract class LoginActivityGenerated : ActivityBase()
