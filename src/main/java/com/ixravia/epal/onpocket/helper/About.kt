/*
 * Maps each AboutActionAppEnum action to a localized label read from the given Context's string
 * resources. The when has no else branch, so every constant needs its own branch for the code to
 * compile.
 */
package com.ixravia.epal.onpocket.helper

import android.content.Context

import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.business.enumeration.AboutActionAppEnum

/**
 * Get action label by enum.
 */
fun AboutActionAppEnum.getLabel(context: Context): String {
    return when (this) {
        AboutActionAppEnum.SendFeedback -> context.getString(R.string.label_send_feedback)
        AboutActionAppEnum.Rate -> context.getString(R.string.label_rate)
        AboutActionAppEnum.OpenSourceLicenses -> context.getString(R.string.label_open_source_licenses)
    }
}
