package com.ixravia.epal.onpocket.api

import com.ixravia.epal.onpocket.api.generated.AppAPIGenerated

/**
 * Uses the generated App API unchanged; nothing is overridden here.
 */
class AppAPI : AppAPIGenerated()
