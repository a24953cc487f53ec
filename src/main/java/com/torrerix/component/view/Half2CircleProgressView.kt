/*
 * One Paint is reused for both arcs, with its colour swapped before each drawArc. Each setter
 * stores its value and calls invalidate, so the next onDraw uses the new colours or progress.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/** A half-circle gauge: the background arc and, over it, the arc of the progress (0 to 1). */
class Half2CircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        // The 12 dp stroke is converted to pixels, so its thickness is the same on every screen
        // density.
        strokeWidth = 12 * resources.displayMetrics.density
    }
    private val oval = RectF()
    private var bgColor = Color.LTGRAY
    private var fgColor = Color.DKGRAY
    private var current = 0f

    fun setBgColor(color: Int) {
        bgColor = color
        invalidate()
    }

    fun setFgColor(color: Int) {
        fgColor = color
        invalidate()
    }

    fun setProgress(progress: Float) {
        // Clamped, so a value of 1.4 draws as a full half circle and a negative value draws no
        // arc.
        current = progress.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val half = paint.strokeWidth / 2
        // The radius fits both half the width and the full height, minus half the stroke so the
        // stroke is not clipped. With width 200, height 80 and a 12 px stroke: min(100, 80) − 6 =
        // 74.
        val radius = min(width / 2f, height.toFloat()) - half
        val cx = width / 2f
        // The centre sits half a stroke above the bottom edge, so the flat ends of the arc touch
        // the bottom.
        val cy = height - half
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
        paint.color = bgColor
        // Starts at 180°, the left end, and sweeps clockwise through the top to the right end.
        canvas.drawArc(oval, 180f, 180f, false, paint)
        paint.color = fgColor
        // Progress 0.5 sweeps 90°, ending at the top of the arc.
        canvas.drawArc(oval, 180f, 180f * current, false, paint)
    }
}
