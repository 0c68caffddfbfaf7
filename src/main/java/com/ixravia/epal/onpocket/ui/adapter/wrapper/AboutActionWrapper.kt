/*
 * Hands an AboutActionAppEnum value to its generated base class and publishes TAG and getType 20
 * as companion constants, readable without an instance.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.business.enumeration.AboutActionAppEnum
import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.AboutActionWrapperGenerated

class AboutActionWrapper(value: AboutActionAppEnum) : AboutActionWrapperGenerated(value) {
    companion object {
        const val TAG = "AboutActionWrapper"
        const val getType = 20
    }
}
