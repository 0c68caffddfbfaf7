package com.ixravia.epal.onpocket.listener

import com.ixravia.epal.onpocket.api.model.UserModel

/**
 * Notified when a contact is chosen
 */
interface ContactChooserListener {

    /**
     * Receives the user model of the contact that was picked.
     */
    fun onContactChosen(userModel: UserModel)

}
