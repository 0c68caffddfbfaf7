/*
 * Adds nothing and passes the Long id to its generated parent.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetMagazineActionGenerated

class GetMagazineAction(id: Long) : GetMagazineActionGenerated(id)
