package com.ixravia.epal.onpocket.api

import com.ixravia.epal.onpocket.api.generated.CarAssignmentAPIGenerated

/**
 * Uses the generated CarAssignment API unchanged; nothing is overridden here.
 */
class CarAssignmentAPI : CarAssignmentAPIGenerated()
