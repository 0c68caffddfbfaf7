/*
 * Base for events, each holding an optional action that can be replaced after construction.
 */
package com.ixravia.appbase.base

abstract class EventBase(action: ActionBase?) {
    var action: ActionBase? = action
}
