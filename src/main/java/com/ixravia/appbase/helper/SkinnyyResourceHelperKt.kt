/*
 * Top-level counterparts of the ResourceHelper lookups, callable from Java as static methods of
 * SkinnyyResourceHelperKt. Calls that take a theme use the theme-aware Resources overload from API
 * 23 on and ignore the theme below it. The theme color getters resolve attributes on the context's
 * current theme.
 */
@file:JvmName("SkinnyyResourceHelperKt")

package com.ixravia.appbase.helper

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue

import com.ixravia.appbase.R

/**
 * Styled text, which getText returns as a non-String CharSequence, is converted to a plain String.
 */
fun getText(context: Context, stringResx: Int) =
    context.resources.getText(stringResx).toString()

fun getColor(context: Context, colorResx: Int, theme: Resources.Theme? = null) : Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) context.resources.getColor(colorResx, theme)
    else context.resources.getColor(colorResx)

fun getInteger(context: Context, intResx: Int): Int {
    return context.resources.getInteger(intResx)
}

/**
 * References are resolved, so data holds the final color value; if the attribute is missing, the
 * ignored false result leaves data at 0.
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
 * Unlike ResourceHelper.getColorSelector, this returns a non-null ColorStateList.
 */
fun getColorSelector(context: Context, colorStateResx: Int, theme: Resources.Theme?) : ColorStateList {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        context.resources.getColorStateList(colorStateResx, theme)
    } else {
        context.resources.getColorStateList(colorStateResx)
    }
}

/**
 * Below M the theme argument is not used, so the drawable is loaded without it.
 */
fun getDrawable(context: Context, drawableResx: Int, theme: Resources.Theme? = null): Drawable {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        context.resources.getDrawable(drawableResx, theme)
    } else {
        context.resources.getDrawable(drawableResx)
    }
}

fun getDimension(context: Context, dimenResx: Int): Float =
    context.resources.getDimension(dimenResx)
