package com.torrerix.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** An arc from [startAngle] over [sweepAngle] degrees, its [progress] (0..1) drawn over the track in the foreground colour. */
class ArcProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val track = paint(Color.LTGRAY)
    private val bar = paint(Color.rgb(0x2E, 0x7D, 0x32))
    private val oval = RectF()

    var startAngle = 135f
        set(value) { field = value; invalidate() }
    var sweepAngle = 270f
        set(value) { field = value; invalidate() }
    @set:JvmName("updateProgress")
    var progress = 0f
        set(value) { field = value.coerceIn(0f, 1f); invalidate() }

    /** Colours given as text ("#rrggbb"); a blank one keeps the colour drawn now. */
    var fgColor = ""
        set(value) { field = value; if (value.isNotBlank()) setFgColor(Color.parseColor(value)) }
    var bgColor = ""
        set(value) { field = value; if (value.isNotBlank()) { track.color = Color.parseColor(value); invalidate() } }

    fun setFgColor(color: Int) {
        bar.color = color
        invalidate()
    }

    fun setProgress(value: Float) {
        progress = value
    }

    fun setmStrokeWidth(width: Int) {
        track.strokeWidth = width.toFloat()
        bar.strokeWidth = width.toFloat()
        invalidate()
    }

    private fun paint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 12 * context.resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        val inset = bar.strokeWidth / 2
        oval.set(paddingLeft + inset, paddingTop + inset, width - paddingRight - inset, height - paddingBottom - inset)
        canvas.drawArc(oval, startAngle, sweepAngle, false, track)
        canvas.drawArc(oval, startAngle, sweepAngle * progress, false, bar)
    }
}
