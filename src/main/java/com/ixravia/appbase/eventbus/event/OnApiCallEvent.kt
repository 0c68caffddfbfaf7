package com.ixravia.appbase.eventbus.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase

/**
 * Posted sticky while at least one API call with this tag is running.
 */
class OnApiCallEvent(action: ActionBase?, var tag: String): EventBase(action)
