package com.torrerix.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.branevan.game.utils.util.DisplayUtil
import kotlin.math.abs
import unnamed.StringDecoder

class MineProtractorView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
) : View(context, attr) {
    interface OnAngleChangeListener {
        fun onAngleChange(angle: Float)
    }

    private var startX = 0f

    private var isDragging = false

    private var currentAngle = -180f

    private var realAngle = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val length: Float
    private var marginTop = 60f

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val sTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var widthSize = 0f

    private var onAngleChangeListener: OnAngleChangeListener? = null

    fun setOnAngleChangeListener(listener: OnAngleChangeListener) {
        onAngleChangeListener = listener
    }

    init {
        length = DisplayUtil.dp2px(context, 20).toFloat()
        paint.apply {
            color = Color.parseColor(StringDecoder.decode(""))
            strokeWidth = DisplayUtil.dp2px(context, 1).toFloat()
        }
        textPaint.apply {
            color = Color.parseColor(StringDecoder.decode(""))
            textSize = DisplayUtil.sp2px(context, 18)
            textAlign = Paint.Align.CENTER
        }

        sTextPaint.apply {
            color = Color.parseColor(StringDecoder.decode(""))
            textSize = DisplayUtil.sp2px(context, 10)
            textAlign = Paint.Align.CENTER
        }
    }

    private fun drawTicksAndLabels(canvas: Canvas) {
        paint.color = Color.parseColor(StringDecoder.decode(""))
        val centerX = widthSize / 2
        canvas.save()
        canvas.translate(centerX, height-20f)
        canvas.rotate(-180f)
        for (i in 0..180) {
            val text = i.toString()
            textPaint.measureText(text)
            val textHeight = textPaint.fontMetrics.run { (descent - ascent) }
            if (i % 10 == 0) {
                // 长线
                val offy = 0f
                canvas.drawLine(centerX - marginTop,offy,
                    (centerX-marginTop - length*1.8).toFloat(),offy,paint)
                canvas.drawText(text,
                    (centerX - marginTop - length*1.8 - 30f).toFloat(),
                    (offy+textHeight/2).toFloat() - 10f, textPaint)

                canvas.drawText((180 - i).toString(),
                    (centerX - marginTop - length*1.8 - 80f).toFloat(),
                    (offy+textHeight/2).toFloat() - 10f, sTextPaint)
            } else if (i % 5 == 0) { // 中线
                val offy = 0f
                canvas.drawLine(centerX - marginTop,offy,
                    (centerX-marginTop - length*1.4).toFloat(),offy,paint)
            } else { // 短线
                canvas.drawLine(centerX - marginTop,0f,centerX-marginTop - length,0f,paint)
            }
            canvas.drawLine(centerX-marginTop-length*4.3f,0f,
                centerX-marginTop - length*5f,0f,paint)
            canvas.rotate(1f)
        }
        canvas.restore()
    }

    private fun drawLine(canvas: Canvas) {
        val centerX = widthSize / 2
        canvas.save()
        canvas.translate(centerX, height-20f)
        canvas.rotate(currentAngle)
        paint.color = Color.parseColor(StringDecoder.decode(""))
        canvas.drawLine(0f,0f,centerX - marginTop,0f,paint)
        canvas.restore()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTicksAndLabels(canvas)
        drawLine(canvas)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        widthSize = (right - left).toFloat()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val moveD = event.x - startX
                if (abs(moveD)>DisplayUtil.dp2px(context, 8)) {
                    isDragging = true
                }
                if (isDragging) {
                    val currentAngleBak = currentAngle
                    val realAngleBak = realAngle
                    currentAngle += moveD * 0.01f
                    realAngle += moveD * 0.01f
                    if(realAngle >=0 && realAngle <180) {
                        invalidate()
                        onAngleChangeListener?.onAngleChange(realAngle+0.5f)
                    } else {
                        currentAngle = currentAngleBak
                        realAngle = realAngleBak
                    }
                }
                return true
            }

            MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
