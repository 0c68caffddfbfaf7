/*
 * Uses the generated filters adapter under its own name, adding only a TAG string constant.
 */
package com.ixravia.epal.onpocket.ui.adapter

import com.ixravia.epal.onpocket.ui.adapter.generated.FiltersAdapterGenerated

/**
 *  Filters RecyclerAdapter.
 */
class FiltersAdapter : FiltersAdapterGenerated() {
    companion object {
        const val TAG = "FiltersAdapter"
    }
}
