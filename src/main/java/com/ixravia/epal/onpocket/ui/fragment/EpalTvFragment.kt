/*
 * Declares a fragment built on EpalTvFragmentGenerated, with a TAG constant and a newInstance
 * factory, and overrides the generated setup and feeds-event handler.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.os.Bundle

import com.ixravia.epal.onpocket.business.event.OnFeedsEvent
import com.ixravia.epal.onpocket.ui.fragment.generated.EpalTvFragmentGenerated

class EpalTvFragment : EpalTvFragmentGenerated() {


    companion object {
        const val TAG = "EpalTvFragment"

        fun newInstance(): EpalTvFragment {
            return EpalTvFragment()
        }
    }

    override fun setup(savedInstanceState: Bundle?) {
        TODO("not implemented")
    }

    override fun handleOnFeedsEvent(event: OnFeedsEvent) {
        TODO("not implemented")
    }

}
