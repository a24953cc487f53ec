/*
 * Plots the levels in voices as a polyline across the full width; setVoiceList copies a new list
 * in and redraws.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/** The noise meter's chart: the measured levels (0..120 dB) as a line, the newest on the right. */
class VoiceLineChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val voices = mutableListOf<Double>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.parseColor("#1E88E5")
    }
    private val path = Path()

    fun setVoiceList(list: List<Double>) {
        voices.clear()
        voices.addAll(list)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // A line needs two points, so fewer draw nothing.
        if (voices.size < 2) return
        path.reset()
        // The first point sits at x 0 and the last at the full width.
        val step = width.toFloat() / (voices.size - 1)
        voices.forEachIndexed { i, db ->
            val y = height * (1 - db.coerceIn(0.0, 120.0) / 120).toFloat()
            if (i == 0) path.moveTo(0f, y) else path.lineTo(i * step, y)
        }
        canvas.drawPath(path, paint)
    }
}
