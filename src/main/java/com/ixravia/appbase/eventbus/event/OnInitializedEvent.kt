/*
 * Declares a marker event class with no fields or constructor arguments.
 */
package com.ixravia.appbase.eventbus.event

class OnInitializedEvent
