package com.ixravia.appbase.eventbus.action

/**
 * Carries no data; its type alone triggers handleInitializeAction in subscribed managers.
 */
class InitializeAction {
    /*
        Posted to managers so they initialize themselves
     */
}
