/*
 * Event carrying an integer progress value for a call named by a string tag.
 */
package com.ixravia.appbase.eventbus.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase

class OnApiCallProgressUpdateEvent(action: ActionBase?, var tag: String, var progress: Int): EventBase(action)
