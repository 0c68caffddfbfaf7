/*
 * Swaps the paint's typeface for a fixed Typeface during both drawing and measuring. It imitates
 * any bold or italic style that the old face had and the new one lacks.
 */
package com.ixravia.appbase.helper

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String, private val newType: Typeface) : TypefaceSpan(
    family
) {
    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    private fun applyCustomTypeFace(
        paint: Paint,
        tf: Typeface
    ) {
        val old = paint.typeface
        val oldStyle = old?.style ?: 0
        // This keeps the style bits that the old face had and the new one lacks; for example, old
        // BOLD_ITALIC (3) with new ITALIC (2) gives 1, so only fake bold is set.
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            // A negative skew slants glyphs rightward to imitate italic.
            paint.textSkewX = -0.25f
        }
        paint.typeface = tf
    }

}
