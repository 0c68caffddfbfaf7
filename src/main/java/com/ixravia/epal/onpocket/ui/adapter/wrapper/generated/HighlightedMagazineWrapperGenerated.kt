package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.epal.onpocket.api.model.MagazineModel

/*
 * customizable wrappers with methods and interfaces implementation should inherit from this in order to access to 'value' variable
 */
abstract class HighlightedMagazineWrapperGenerated protected constructor(value: MagazineModel) : ItemWrapper<MagazineModel>(TYPE, value) {
    companion object {
        private const val TAG = "HighlightedMagazineWrapperGenerated"
        /**
         * Shares MagazineModel with MagazineWrapperGenerated; ItemWrapper sees 17 here and 18
         * there, which separates the two.
         */
        const val TYPE = 17
    }
}
