package com.torrerix.component.view

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.torrerix.component.activity.ClickTestConfigActivity
import com.torrerix.component.data.ClickPoint
import com.torrerix.component.databinding.ComponentClickTestBarBinding

/**
 * An auto-clicker overlay, in windows of the accessibility service whose context it is given: a bar (add, run, save,
 * close) and numbered markers that the user drags where the taps go. Run taps each marker's centre in turn, with the
 * interval and rounds of ClickTestConfigActivity; the markers let touches through while it runs.
 */
@SuppressLint("ViewConstructor")
abstract class ClickOverlay(context: Context) : FrameLayout(context) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val handler = Handler(Looper.getMainLooper())
    private val markerSize = (40 * resources.displayMetrics.density).toInt()
    val binding = ComponentClickTestBarBinding.inflate(LayoutInflater.from(context), this, true)
    val markers = mutableListOf<TextView>()

    init {
        binding.clickRun.setOnClickListener { run() }
    }

    private fun params(x: Int, y: Int, size: Int = WindowManager.LayoutParams.WRAP_CONTENT) = WindowManager.LayoutParams(
        size, size, WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
    ).apply {
        gravity = Gravity.TOP or Gravity.START
        this.x = x
        this.y = y
    }

    fun attach() = windowManager.addView(this, params(0, 0))

    fun detach() {
        handler.removeCallbacksAndMessages(null)
        markers.forEach { windowManager.removeView(it) }
        markers.clear()
        windowManager.removeView(this)
    }

    /** Adds a marker whose centre is at ([x], [y]); with no point given, in the middle of the screen. */
    @SuppressLint("ClickableViewAccessibility")
    fun addMarker(point: ClickPoint? = null) {
        val metrics = resources.displayMetrics
        val x = (point?.x ?: (metrics.widthPixels / 2f)).toInt() - markerSize / 2
        val y = (point?.y ?: (metrics.heightPixels / 2f)).toInt() - markerSize / 2
        val marker = TextView(context).apply {
            text = (markers.size + 1).toString()
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(0xCC3367D6.toInt())
        }
        val lp = params(x, y, markerSize)
        var downX = 0f
        var downY = 0f
        marker.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> { downX = event.rawX - lp.x; downY = event.rawY - lp.y }
                MotionEvent.ACTION_MOVE -> {
                    lp.x = (event.rawX - downX).toInt()
                    lp.y = (event.rawY - downY).toInt()
                    windowManager.updateViewLayout(marker, lp)
                }
            }
            true
        }
        markers.add(marker)
        windowManager.addView(marker, lp)
    }

    fun points(): ArrayList<ClickPoint> = markers.mapTo(ArrayList()) {
        val lp = it.layoutParams as WindowManager.LayoutParams
        ClickPoint(lp.x + markerSize / 2f, lp.y + markerSize / 2f)
    }

    private fun setMarkersTouchable(touchable: Boolean) = markers.forEach {
        val lp = it.layoutParams as WindowManager.LayoutParams
        lp.flags = if (touchable) lp.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE.inv()
        else lp.flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        windowManager.updateViewLayout(it, lp)
    }

    fun run() {
        val points = points()
        if (points.isEmpty()) return
        val interval = ClickTestConfigActivity.interval(context).toLong()
        val taps = List(ClickTestConfigActivity.rounds(context)) { points }.flatten()
        handler.removeCallbacksAndMessages(null)
        setMarkersTouchable(false)
        taps.forEachIndexed { i, point ->
            handler.postDelayed({
                val path = Path().apply { moveTo(point.x, point.y) }
                val gesture = GestureDescription.Builder().addStroke(GestureDescription.StrokeDescription(path, 0, 1)).build()
                (context as AccessibilityService).dispatchGesture(gesture, null, null)
            }, i * interval)
        }
        handler.postDelayed({ setMarkersTouchable(true) }, taps.size * interval)
    }
}
