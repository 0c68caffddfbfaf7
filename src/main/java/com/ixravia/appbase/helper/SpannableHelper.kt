/*
 * Builds styled Android text. getSpannable wraps a non-empty string, and each other helper adds
 * one span to that object and returns the same object, so calls nest to stack styles, e.g.
 * getBoldSpannable(getUnderlineSpannable(getSpannable(s))). A null Spannable passes through every
 * helper unchanged, and concat joins styled pieces into one CharSequence.
 */
package com.ixravia.appbase.helper

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BulletSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan

object SpannableHelper {
    /**
     * Returns null rather than an empty Spannable for null or "" input, and the helpers below then
     * pass that null along untouched.
     */
    fun getSpannable(text: String?): Spannable? {
        var spannable: Spannable? = null
        if (text != null && text.isNotEmpty()) {
            spannable = Spannable.Factory.getInstance().newSpannable(text)
        }
        return spannable
    }

    fun getUnderlineSpannable(spannable: Spannable?): Spannable? {
        // SPAN_EXCLUSIVE_EXCLUSIVE covers only the current text, so characters later inserted at
        // either end stay unstyled; every helper here uses the same flag.
        spannable?.setSpan(UnderlineSpan(), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    fun getBulletSpannable(spannable: Spannable?, gapWidth: Int): Spannable? {
        spannable?.setSpan(BulletSpan(gapWidth), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    fun getBoldSpannable(spannable: Spannable?): Spannable? {
        spannable?.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Ex: getTypeFaceSpannable(this, "fonts/OpenSans-Bold.ttf", mybooks)
     */
    fun getTypeFaceSpannable(context: Context, fontPath: String, spannable: Spannable?): Spannable? {
        if (spannable != null) {
            // The !! throws NullPointerException when AssetsHelper.getTypeFace returns null for
            // fontPath.
            spannable.setSpan(
                CustomTypefaceSpan("serif", AssetsHelper.getTypeFace(context, fontPath)!!),
                0,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }

    fun getImageSpannable(context: Context, imageResx: Int, spannable: Spannable?): Spannable? {
        // Only the first character is covered, so the image replaces that one character; the text
        // needs at least one character, which any result of getSpannable has.
        spannable?.setSpan(ImageSpan(context, imageResx, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    fun getColorSpannable(context: Context, color: Int, spannable: Spannable?): Spannable? {
        spannable?.setSpan(ForegroundColorSpan(color), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    fun getColorStateListSpannable(context: Context, color: ColorStateList, spannable: Spannable?): Spannable? {
        spannable?.setSpan(TextAppearanceSpan(null, 0, 0, color, null), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    fun concat(vararg spans: CharSequence): CharSequence {
        return TextUtils.concat(*spans)
    }
}
