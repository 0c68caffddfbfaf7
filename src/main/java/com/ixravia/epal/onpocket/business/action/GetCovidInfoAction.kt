/*
 * Adds nothing and forwards the Long id to its generated parent.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetCovidInfoActionGenerated

class GetCovidInfoAction (id: Long) : GetCovidInfoActionGenerated(id)
