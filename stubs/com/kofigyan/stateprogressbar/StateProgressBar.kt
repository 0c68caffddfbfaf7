// Stand-in for the StateProgressBar step indicator view: numbered steps joined by a line, the current one and those before it filled, each step's description below.
package com.kofigyan.stateprogressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Draws each step as a numbered circle, joined to the one before by a line, in green up to the
 * current state and light grey after it; the step count is the larger of the description count and
 * the current state's position, unlike the library, where the state count is set separately and
 * StateNumber goes up to FIVE.
 */
class StateProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    enum class StateNumber { ONE, TWO, THREE }

    private var descriptions: Array<String> = emptyArray()

    var currentStateNumber: StateNumber = StateNumber.ONE
        set(value) {
            field = value
            invalidate()
        }

    private val density = resources.displayMetrics.density
    private val donePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x43, 0xA0, 0x47); strokeWidth = 3 * density }
    private val todoPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY; strokeWidth = 3 * density }
    private val numberPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE; textSize = 14 * density; textAlign = Paint.Align.CENTER
    }
    private val descriptionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY; textSize = 12 * density; textAlign = Paint.Align.CENTER
    }

    fun setStateDescriptionData(stateDescriptionData: Array<String>) {
        descriptions = stateDescriptionData
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (64 * density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = maxOf(descriptions.size, currentStateNumber.ordinal + 1)
        val cellWidth = (width - paddingLeft - paddingRight).toFloat() / count
        val radius = 12 * density
        val centerY = paddingTop + radius + 4 * density
        val centerX = { state: Int -> paddingLeft + cellWidth * (state + 0.5f) }
        for (state in 0 until count) {
            val paint = if (state <= currentStateNumber.ordinal) donePaint else todoPaint
            if (state > 0) canvas.drawLine(centerX(state - 1) + radius, centerY, centerX(state) - radius, centerY, paint)
            canvas.drawCircle(centerX(state), centerY, radius, paint)
            canvas.drawText((state + 1).toString(), centerX(state), centerY - (numberPaint.ascent() + numberPaint.descent()) / 2, numberPaint)
            descriptions.getOrNull(state)?.let {
                canvas.drawText(it, centerX(state), centerY + radius + 8 * density - descriptionPaint.ascent(), descriptionPaint)
            }
        }
    }
}
