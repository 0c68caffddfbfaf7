/*
 * Exposes the generated feeds client unchanged under this package's name.
 */
package com.ixravia.epal.onpocket.api

import com.ixravia.epal.onpocket.api.generated.FeedsAPIGenerated

class FeedsAPI : FeedsAPIGenerated()
