/*
 * Wraps a plain String as a section list item; its value handling is left to the generated base.
 */
package com.ixravia.epal.onpocket.ui.adapter.wrapper

import com.ixravia.epal.onpocket.ui.adapter.wrapper.generated.SectionWrapperGenerated

class SectionWrapper(
        value: String
) : SectionWrapperGenerated(value) {

    companion object {
        const val TAG = "SectionWrapper"
        const val getType = 3
    }
}
