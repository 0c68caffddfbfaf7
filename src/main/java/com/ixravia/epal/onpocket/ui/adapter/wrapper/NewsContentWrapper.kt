/*
 * Forwards a NewsModel to its generated base class and declares TAG plus getType 9 as companion
 * constants.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.api.model.NewsModel
import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.NewsContentWrapperGenerated

class NewsContentWrapper(value: NewsModel) : NewsContentWrapperGenerated(value) {
    companion object {
        const val TAG = "NewsContentWrapper"
        const val getType = 9
    }
}
