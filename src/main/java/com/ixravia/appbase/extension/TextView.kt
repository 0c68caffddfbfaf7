/*
 * True only when a layout exists and its last line has ellipsized characters.
 */
package com.ixravia.appbase.extension

import android.widget.TextView

fun TextView.isEllipsized(): Boolean = layout != null && layout.let { it.lineCount > 0 && it.getEllipsisCount(it.lineCount - 1) > 0 }
