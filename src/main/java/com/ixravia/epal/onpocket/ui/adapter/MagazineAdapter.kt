/*
 * Uses the generated magazine adapter under its own name, adding only a TAG string constant.
 */
package com.ixravia.epal.onpocket.ui.adapter

import com.ixravia.epal.onpocket.ui.adapter.generated.MagazineAdapterGenerated

/**
 *  magazine RecyclerAdapter.
 */
class MagazineAdapter : MagazineAdapterGenerated() {
    companion object {
        const val TAG = "MagazineAdapter"
    }
}
