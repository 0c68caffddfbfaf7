package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.epal.onpocket.api.model.NewsModel

/*
 * customizable wrappers with methods and interfaces implementation should inherit from this in order to access to 'value' variable
 */
abstract class NewsContentWrapperGenerated protected constructor(value: NewsModel) : ItemWrapper<NewsModel>(TYPE, value) {
    companion object {
        private const val TAG = "NewsContentWrapperGenerated"
        /**
         * Each NewsModel wrapped here reaches ItemWrapper with 9; the class is abstract, so only
         * subclasses are built.
         */
        const val TYPE = 9
    }
}
