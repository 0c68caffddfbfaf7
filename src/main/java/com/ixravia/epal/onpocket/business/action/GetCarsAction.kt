/*
 * Takes no arguments and adds nothing to its generated parent.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetCarsActionGenerated

class GetCarsAction : GetCarsActionGenerated()
