package com.ixravia.epal.onpocket.api

import com.ixravia.epal.onpocket.api.generated.ReportAPIGenerated

/**
 * Only pins apiBaseUrl; every endpoint comes from the generated base.
 */
class ReportAPI : ReportAPIGenerated() {

    // Keeps the inherited base URL; assigned values are ignored
    override var apiBaseUrl: String
        get() = super.apiBaseUrl
        set(value) {}
}
