/*
 * A concrete subclass of GetStreamListActionGenerated that takes no arguments and adds no members.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetStreamListActionGenerated

class GetStreamListAction : GetStreamListActionGenerated()
