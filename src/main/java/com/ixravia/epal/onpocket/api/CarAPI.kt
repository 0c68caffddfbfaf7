package com.ixravia.epal.onpocket.api

import com.ixravia.epal.onpocket.api.generated.CarAPIGenerated

/**
 * Uses the generated Car API unchanged; nothing is overridden here.
 */
class CarAPI : CarAPIGenerated()
