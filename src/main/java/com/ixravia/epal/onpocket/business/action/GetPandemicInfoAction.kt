/*
 * Adds nothing and forwards the Long id to its generated parent.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetPandemicInfoActionGenerated

class GetPandemicInfoAction (id: Long) : GetPandemicInfoActionGenerated(id)
