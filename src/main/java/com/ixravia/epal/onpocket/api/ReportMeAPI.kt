/*
 * Exposes the generated ReportMe client unchanged under this package's name.
 */
package com.ixravia.epal.onpocket.api

import com.ixravia.epal.onpocket.api.generated.ReportMeAPIGenerated

class ReportMeAPI : ReportMeAPIGenerated()
