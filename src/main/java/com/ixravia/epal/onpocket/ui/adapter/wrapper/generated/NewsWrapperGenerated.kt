/*
 * Defines an abstract base that passes a NewsModel to ItemWrapper with the fixed type 8; only
 * subclasses can construct it.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.epal.onpocket.api.model.NewsModel

abstract class NewsWrapperGenerated protected constructor(value: NewsModel) : ItemWrapper<NewsModel>(TYPE, value) {

    companion object {
        private const val TAG = "NewsWrapperGenerated"
        const val TYPE = 8
    }

}
