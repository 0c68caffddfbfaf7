/*
 * This report screen has no behaviour of its own: setup only defers to the generated base, and
 * every user event is ignored.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.os.Bundle
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.ui.fragment.generated.ReportFragmentGenerated

class ReportFragment : ReportFragmentGenerated() {

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
    }

    override fun handleOnMyUserEvent(event: OnMyUserEvent) {
    }

    companion object {
        const val TAG = "ReportFragment"

        fun newInstance(): ReportFragment {
            return ReportFragment()
        }
    }
}
