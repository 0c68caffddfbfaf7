/*
 * Adds nothing and passes the Long news item id to its generated parent.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetNewsItemActionGenerated

class GetNewsItemAction(newsItemId: Long) : GetNewsItemActionGenerated(newsItemId)
