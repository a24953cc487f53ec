/*
 * Draws a gauge as a grey 270° arc with a green arc over it whose sweep follows value; setting
 * value redraws.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** The noise meter's gauge: a 270° dial filled up to [value] dB of 0..120. */
class VoiceDashBoardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var value: Int = 0
        set(v) {
            field = v
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 12 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
    }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        // Insetting by the stroke width keeps the thick stroke, which is centred on the oval's
        // edge, inside the view.
        val inset = paint.strokeWidth
        oval.set(inset, inset, width - inset, height - inset)
        paint.color = Color.parseColor("#E0E0E0")
        canvas.drawArc(oval, 135f, 270f, false, paint)
        paint.color = Color.parseColor("#43A047")
        // Starting at 135° the arc opens at the bottom; value is clamped to 0..120, so 60 sweeps
        // 135° and 150 the full 270°.
        canvas.drawArc(oval, 135f, 270f * value.coerceIn(0, 120) / 120, false, paint)
    }
}
