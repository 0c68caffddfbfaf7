/*
 * Exposes the generated POIs client unchanged under this package's name.
 */
package com.ixravia.epal.onpocket.api

import com.ixravia.epal.onpocket.api.generated.PoisAPIGenerated

class PoisAPI : PoisAPIGenerated()
