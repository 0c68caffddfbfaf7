/*
 * Pairs an AttachmentModel, passed to the generated base class, with a FileDownloadRequestListener
 * kept as a read-only property.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.api.model.AttachmentModel
import com.ixravia.epal.onpocket.listener.FileDownloadRequestListener
import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.AttachmentsWrapperGenerated

/**
 * Only this subclass holds the listener; the base constructor receives just the model.
 */
class AttachmentsWrapper(value: AttachmentModel, val fileDownloadRequestListener: FileDownloadRequestListener) : AttachmentsWrapperGenerated(value) {
    companion object {
        const val TAG = "AttachmentsWrapper"
        const val getType = 10
    }
}
