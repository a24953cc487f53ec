/*
 * Draws the upper half of a circle and, when an icon is set, places it on the arc at progress: the
 * left end at 0, the top at 0.5, the right end at 1.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** The weather module's sun arc: a half circle over the day with the weather icon at the hour's place on it. */
class WeatherSunArcView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.parseColor("#FFF5A623")
    }
    private var icon: Bitmap? = null
    private var progress = 0f

    fun setIcon(bitmap: Bitmap) {
        icon = bitmap
        invalidate()
    }

    /** Part of the day gone, 0 (midnight) to 1. */
    fun setProgress(value: Float) {
        progress = value.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val iconSize = icon?.let { maxOf(it.width, it.height) } ?: 0
        // The radius leaves room for half the icon and the stroke; e.g. a 400×200 view with a 40
        // px icon gives min(200, 200) - 20 - 3 = 177.
        val radius = min(width / 2f, height.toFloat()) - iconSize / 2f - arcPaint.strokeWidth
        // Too small a view leaves no positive radius, so nothing is drawn.
        if (radius <= 0) return
        val cx = width / 2f
        val cy = height - arcPaint.strokeWidth
        canvas.drawArc(RectF(cx - radius, cy - radius, cx + radius, cy + radius), 180f, 180f, false, arcPaint)
        icon?.let {
            // The angle runs from π to 0; subtracting sin keeps the icon above the centre, which
            // sits on the bottom edge.
            val angle = Math.PI * (1 - progress)
            val x = cx + radius * cos(angle).toFloat()
            val y = cy - radius * sin(angle).toFloat()
            canvas.drawBitmap(it, x - it.width / 2f, y - it.height / 2f, null)
        }
    }
}
