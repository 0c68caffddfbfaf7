package com.ixravia.appbase.helper

import android.content.Context
import kotlin.math.roundToInt

object DimensionHelper {
    /**
     * Converts density-independent pixels to pixels; the result is rounded when round is true and
     * truncated otherwise.
     */
    fun dpToPx(context: Context, dp: Int, round: Boolean): Int {
        val px = dp * context.resources.displayMetrics.density
        return if (round) px.roundToInt() else px.toInt()
    }
}
