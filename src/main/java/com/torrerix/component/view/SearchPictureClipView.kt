/*
 * setPicture and onSizeChanged both call fit, which places the picture in imageRect and resets
 * clipRect inside it. On touch down the view decides once whether the gesture drags a corner or
 * the whole frame. Each move then applies the finger's delta, clamped to the picture. Both
 * rectangles are in view pixels; getClipBitmap scales the frame back into bitmap pixels.
 */
package com.torrerix.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Shows a picture fitted to the view with a crop frame over it. Dragging inside the frame moves it,
 * dragging near a corner resizes it; getClipBitmap cuts the framed part out of the picture.
 */
class SearchPictureClipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var picture: Bitmap? = null
    private val imageRect = RectF()
    private val clipRect = RectF()
    /**
     * minSize is the least width and height the frame may shrink to; touchSlop is how close to a
     * corner a touch must land to grab it.
     */
    private val minSize = 48 * resources.displayMetrics.density
    private val touchSlop = 32 * resources.displayMetrics.density
    private var dragCorner = -1
    private var lastX = 0f
    private var lastY = 0f

    private val shade = Paint().apply { color = Color.argb(128, 0, 0, 0) }
    private val frame = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    fun setPicture(bitmap: Bitmap) {
        picture = bitmap
        fit()
        invalidate()
    }

    fun getClipBitmap(): Bitmap {
        val bitmap = checkNotNull(picture) { "no picture" }
        // Picture pixels per view pixel: a 2000 px bitmap drawn 500 px wide gives 4, so a frame
        // 100 px inside the picture starts at bitmap x 400. The coercions keep the region inside
        // the bitmap and at least 1 px.
        val scale = bitmap.width / imageRect.width()
        val left = ((clipRect.left - imageRect.left) * scale).toInt().coerceIn(0, bitmap.width - 1)
        val top = ((clipRect.top - imageRect.top) * scale).toInt().coerceIn(0, bitmap.height - 1)
        val width = (clipRect.width() * scale).toInt().coerceIn(1, bitmap.width - left)
        val height = (clipRect.height() * scale).toInt().coerceIn(1, bitmap.height - top)
        return Bitmap.createBitmap(bitmap, left, top, width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fit()
    }

    private fun fit() {
        val bitmap = picture ?: return
        // Before layout the size is 0, so fitting waits for onSizeChanged.
        if (width == 0 || height == 0) return
        // View 1000×800 and bitmap 2000×1000: scale min(0.5, 0.8) = 0.5, imageRect (0, 150, 1000,
        // 650), and the frame inset by 100 and 50 to (100, 200, 900, 600).
        val scale = min(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val w = bitmap.width * scale
        val h = bitmap.height * scale
        imageRect.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
        // Every fit resets the frame, so a size change drops the user's crop.
        clipRect.set(imageRect)
        clipRect.inset(w / 10, h / 10)
    }

    override fun onDraw(canvas: Canvas) {
        val bitmap = picture ?: return
        canvas.drawBitmap(bitmap, null, imageRect, null)
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, clipRect.top, shade)
        canvas.drawRect(imageRect.left, clipRect.bottom, imageRect.right, imageRect.bottom, shade)
        canvas.drawRect(imageRect.left, clipRect.top, clipRect.left, clipRect.bottom, shade)
        canvas.drawRect(clipRect.right, clipRect.top, imageRect.right, clipRect.bottom, shade)
        canvas.drawRect(clipRect, frame)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (picture == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragCorner = cornerAt(event.x, event.y)
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                val dy = event.y - lastY
                lastX = event.x
                lastY = event.y
                if (dragCorner >= 0) resize(dx, dy) else move(dx, dy)
                invalidate()
            }
        }
        return true
    }

    /** 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, -1 none. */
    private fun cornerAt(x: Float, y: Float): Int {
        val nearLeft = abs(x - clipRect.left) < touchSlop
        val nearRight = abs(x - clipRect.right) < touchSlop
        val nearTop = abs(y - clipRect.top) < touchSlop
        val nearBottom = abs(y - clipRect.bottom) < touchSlop
        // The order decides ties: on a frame narrower than twice touchSlop a touch can be near
        // both sides, and the left corner wins.
        return when {
            nearTop && nearLeft -> 0
            nearTop && nearRight -> 1
            nearBottom && nearLeft -> 2
            nearBottom && nearRight -> 3
            else -> -1
        }
    }

    private fun resize(dx: Float, dy: Float) {
        // Corners 0 and 2 move the left edge, 1 and 3 the right; 0 and 1 move the top, 2 and 3 the
        // bottom. Each edge stays inside the picture and at least minSize from the opposite one.
        if (dragCorner == 0 || dragCorner == 2) {
            clipRect.left = (clipRect.left + dx).coerceIn(imageRect.left, clipRect.right - minSize)
        } else {
            clipRect.right = (clipRect.right + dx).coerceIn(clipRect.left + minSize, imageRect.right)
        }
        if (dragCorner < 2) {
            clipRect.top = (clipRect.top + dy).coerceIn(imageRect.top, clipRect.bottom - minSize)
        } else {
            clipRect.bottom = (clipRect.bottom + dy).coerceIn(clipRect.top + minSize, imageRect.bottom)
        }
    }

    private fun move(dx: Float, dy: Float) {
        // The delta is clamped so the frame stays inside the picture: 10 px from the right edge, a
        // dx of 30 moves it only 10.
        val x = max(imageRect.left - clipRect.left, min(dx, imageRect.right - clipRect.right))
        val y = max(imageRect.top - clipRect.top, min(dy, imageRect.bottom - clipRect.bottom))
        clipRect.offset(x, y)
    }
}
