/*
 * Adds nothing and passes the Long poi id to its generated parent.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetPoiActionGenerated

class GetPoiAction(poiId: Long) : GetPoiActionGenerated(poiId)
