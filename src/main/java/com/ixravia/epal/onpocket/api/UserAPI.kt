package com.ixravia.epal.onpocket.api

import com.ixravia.epal.onpocket.api.generated.UserAPIGenerated

/**
 * Only pins apiBaseUrl; every endpoint comes from the generated base.
 */
class UserAPI : UserAPIGenerated() {

    // Keeps the inherited base URL; assigned values are ignored
    override var apiBaseUrl: String
        get() = super.apiBaseUrl
        set(value) {}

}
