/*
 * Converts color strings to color ints and tints drawables with a color resource that
 * ResourceHelper resolves, optionally against a given theme.
 */
package com.ixravia.appbase.helper

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable

import androidx.core.graphics.drawable.DrawableCompat

object ColorHelper {
    fun parse(color: String): Int {
        return Color.parseColor(color)
    }

    fun tintDrawable(
        context: Context,
        drawable: Drawable,
        colorResX: Int,
        theme: Resources.Theme? = null
    ): Drawable {
        var mDrawable = drawable
        mDrawable = DrawableCompat.wrap(mDrawable)
        // Mutating the wrapped drawable keeps the tint from leaking into other drawables that
        // share its constant state; callers must use the returned drawable, not the input.
        DrawableCompat.setTint(
            mDrawable.mutate(),
            ResourceHelper.getColor(context, colorResX, theme)
        )
        return mDrawable
    }
}
