package com.ixravia.epal.onpocket.listener

import com.ixravia.epal.onpocket.api.model.AttachmentModel

/**
 * Allows to advert an object that a user wants to open a given file
 */
interface FileDownloadRequestListener {
    /**
     * Called with the attachment the user asked to open.
     */
    fun onDownloadRequest(attachmentModel: AttachmentModel)
}
