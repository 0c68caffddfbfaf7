/*
 * Shows an attachment's name in a row and passes taps on to a download listener. bindViewHolder
 * takes both the AttachmentModel and the FileDownloadRequestListener from the AttachmentsWrapper.
 * The click listener reads both fields only when tapped, so each request carries the attachment
 * that was bound last.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.AttachmentModel
import com.ixravia.epal.onpocket.listener.FileDownloadRequestListener
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.AttachmentsViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.AttachmentsWrapper

class AttachmentsViewHolder(parent: ViewGroup) : AttachmentsViewHolderGenerated(parent) {

    private lateinit var mAttachment: AttachmentModel
    private lateinit var mFileRequestDownloadListener: FileDownloadRequestListener

    override fun bindViewHolder(obj: Any) {
        mAttachment = (obj as AttachmentsWrapper).obj
        // After the cast on the line above, obj is smart-cast to AttachmentsWrapper, so its
        // listener is read here without a second cast.
        mFileRequestDownloadListener = obj.fileDownloadRequestListener

        val textViewAttachmentName = itemView.findViewById<TextView>(R.id.textView_attachment_name)
        textViewAttachmentName.text = mAttachment.name

        itemView.setOnClickListener(onClickListener)
    }

    private val onClickListener = View.OnClickListener {
        mFileRequestDownloadListener.onDownloadRequest(mAttachment)
    }

    companion object {
        const val TAG = "AttachmentsViewHolder"
    }

}
