package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.epal.onpocket.api.model.AttachmentModel

/*
 * customizable wrappers with methods and interfaces implementation should inherit from this in order to access to 'value' variable
 */
abstract class AttachmentsWrapperGenerated protected constructor(value: AttachmentModel) : ItemWrapper<AttachmentModel>(TYPE, value) {
    companion object {
        /**
         * Private to this class, so subclasses cannot read it.
         */
        private const val TAG = "AttachmentsWrapperGenerated"
        /**
         * Each wrapped AttachmentModel reaches ItemWrapper tagged 10.
         */
        const val TYPE = 10
    }
}
