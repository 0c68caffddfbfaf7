package com.ixravia.epal.onpocket.listener

/**
 * Notified when a menu item is chosen
 */
interface MenuChosenListener {
    /**
     * Receives the position of the chosen menu item.
     */
    fun onMenuChosen(itemPosition: Int)
}
