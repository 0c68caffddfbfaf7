/*
 * Wraps Context resource and theme lookups in one object, so callers get strings, colors,
 * integers, drawables, color state lists and dimensions by resource id. Lookups that take a theme
 * use the theme-aware Resources overload from API 23 (M) on and drop the theme on older devices.
 * The theme color getters resolve an attribute on the context's current theme rather than reading
 * a fixed color resource.
 */
package com.ixravia.appbase.helper

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue

import com.ixravia.appbase.R

object ResourceHelper {
    fun getText(context: Context, stringResx: Int?) : String {
        // A null id yields an empty string; styled text is converted to its plain String form.
        return if (stringResx != null) context.resources.getText(stringResx).toString() else ""
    }
    /**
     * Before M the theme argument is ignored, so themed color resources resolve without it.
     */
    fun getColor(context: Context, colorResx: Int, theme: Resources.Theme? = null) : Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.resources.getColor(colorResx, theme)
        } else {
            context.resources.getColor(colorResx)
        }
    }

    fun getInteger(context: Context, intResx: Int): Int {
        return context.resources.getInteger(intResx)
    }

    /**
     * resolveAttribute follows references (true), so tv.data holds the final color; its Boolean
     * result is ignored, so an attribute the theme lacks leaves the new TypedValue's data at 0.
     */
    fun getThemeAccentColor(context: Context) : Int {
        val tv = TypedValue()
        context.theme.resolveAttribute(R.attr.colorAccent, tv, true)
        return tv.data
    }

    fun getThemePrimaryDarkColor(context: Context): Int {
        val tv = TypedValue()
        context.theme.resolveAttribute(R.attr.colorPrimaryDark, tv, true)
        return tv.data
    }

    fun getThemePrimaryColor(context: Context): Int {
        val tv = TypedValue()
        context.theme.resolveAttribute(R.attr.colorPrimary, tv, true)
        return tv.data
    }

    fun getThemeBackgroundColor(context: Context): Int {
        val tv = TypedValue()
        context.theme.resolveAttribute(R.attr.background, tv, true)
        return tv.data
    }

    /**
     * Declared nullable, unlike the top-level getColorSelector.
     */
    fun getColorSelector(context: Context, colorStateResx: Int, theme: Resources.Theme?) : ColorStateList? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.resources.getColorStateList(colorStateResx, theme)
        } else {
            context.resources.getColorStateList(colorStateResx)
        }
    }

    fun getDrawable(context: Context, drawableResx: Int, theme: Resources.Theme? = null): Drawable {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.resources.getDrawable(drawableResx, theme)
        } else {
            context.resources.getDrawable(drawableResx)
        }
    }

    fun getDimension(context: Context, dimenResx: Int): Float = context.resources.getDimension(dimenResx)
}
