package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.epal.onpocket.api.model.MagazineModel

/*
 * customizable wrappers with methods and interfaces implementation should inherit from this in order to access to 'value' variable
 */
abstract class MagazineWrapperGenerated protected constructor(value: MagazineModel) : ItemWrapper<MagazineModel>(TYPE, value) {
    companion object {
        private const val TAG = "MagazineWrapperGenerated"
        /**
         * Same MagazineModel as the highlighted wrapper; 18 is the type every instance hands to
         * ItemWrapper.
         */
        const val TYPE = 18
    }
}
