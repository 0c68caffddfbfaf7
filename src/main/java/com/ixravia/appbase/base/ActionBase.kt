package com.ixravia.appbase.base

/**
 * Base of every action sent through the bus. Receivers match an event to their action by
 * identity, so equality is never overridden here.
 */
open class ActionBase
