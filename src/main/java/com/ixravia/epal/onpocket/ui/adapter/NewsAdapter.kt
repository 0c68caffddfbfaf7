/*
 * Uses the generated news adapter under its own name, adding only a TAG constant.
 */
package com.ixravia.epal.onpocket.ui.adapter

import com.ixravia.epal.onpocket.ui.adapter.generated.NewsAdapterGenerated

/**
 *  News RecyclerAdapter.
 */

class NewsAdapter : NewsAdapterGenerated() {

    companion object {
        const val TAG = "NewsAdapter"
    }
}
