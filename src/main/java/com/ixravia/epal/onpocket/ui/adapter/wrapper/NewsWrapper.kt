/*
 * Forwards a NewsModel to its generated base class, with TAG and getType 8 as companion constants.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.api.model.NewsModel
import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.NewsWrapperGenerated

class NewsWrapper(value: NewsModel) : NewsWrapperGenerated(value) {
    companion object {
        const val TAG = "NewsWrapper"
        const val getType = 8
    }
}
