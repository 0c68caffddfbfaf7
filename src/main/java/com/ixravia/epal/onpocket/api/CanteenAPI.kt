package com.ixravia.epal.onpocket.api

import com.ixravia.epal.onpocket.api.generated.CanteenAPIGenerated

/**
 * Uses the generated Canteen API unchanged; nothing is overridden here.
 */
class CanteenAPI : CanteenAPIGenerated()
