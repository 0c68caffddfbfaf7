package com.ixravia.appbase.eventbus.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase

/**
 * Posted when the last running API call with this tag has finished.
 */
class OnApiCallFinishedEvent(action: ActionBase?, var tag: String): EventBase(action)
