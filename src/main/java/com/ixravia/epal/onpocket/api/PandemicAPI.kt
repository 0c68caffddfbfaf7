/*
 * Exposes the generated pandemic client unchanged under this package's name.
 */
package com.ixravia.epal.onpocket.api

import com.ixravia.epal.onpocket.api.generated.PandemicAPIGenerated

class PandemicAPI : PandemicAPIGenerated()
