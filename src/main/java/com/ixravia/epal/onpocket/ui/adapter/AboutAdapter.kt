/*
 * Adds only a TAG constant on top of the generated AboutAdapterGenerated base.
 */
package com.ixravia.epal.onpocket.ui.adapter

import com.ixravia.epal.onpocket.ui.adapter.generated.AboutAdapterGenerated

class AboutAdapter : AboutAdapterGenerated() {

    companion object {
        const val TAG = "AboutAdapter"
    }

}
