package com.torrerix.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.torrerix.component.util.SizeUtils

import kotlin.math.abs

import unnamed.StringDecryptor

class MineRulerView constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bigPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tickLength = SizeUtils.dp2px(30f)
    private val paddingEnd = SizeUtils.dp2px(20f)
    private val roundRectFPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(StringDecryptor.huren(""))
        strokeWidth = SizeUtils.dp2px(1f).toFloat()
    }
    private var indicatorPosition: Float = width / 2f // 初始在中心
    private var isDraggingVertical = false
    private var lastX: Float = 0f
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(StringDecryptor.huren(""))
        textSize = SizeUtils.sp2px(18f).toFloat()
        textAlign = Paint.Align.CENTER
    }

    // 水平指示线相关属性
    private val horizontalIndicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(StringDecryptor.huren(""))
        strokeWidth = SizeUtils.dp2px(1f).toFloat()
    }
    private var horizontalIndicatorPos: Float = SizeUtils.dp2px(100f).toFloat() // 初始位置
    private var lastY: Float = 0f
    private var isDraggingHorizontal = false

    init {
        paint.color = Color.parseColor(StringDecryptor.huren("")) // 尺子线颜色
        bigPaint.color = Color.parseColor(StringDecryptor.huren("")) // 大尺子线颜色
        bigPaint.strokeWidth = 3f
        textPaint.color = Color.parseColor(StringDecryptor.huren(""))
        textPaint.textSize = SizeUtils.sp2px(36f).toFloat()
        textPaint.textAlign = Paint.Align.CENTER
        roundRectFPaint.color = Color.parseColor(StringDecryptor.huren(""))
    }

    private fun drawLine(canvas: Canvas) {
        val ppm = ScreenMetrics(context).getPixelsPerMillimeter()
        for (i in 1..height.toInt()) {
            // 右侧竖向刻度
            if (i % 5 != 0 && i >= 5) {
                canvas.drawLine(
                    width.toFloat() - tickLength - paddingEnd,
                    i*ppm,
                    width.toFloat()-paddingEnd,
                    i*ppm,
                    paint
                )
            }
            if ((i + 5) % 10 == 0) {
                canvas.drawLine(
                    width -tickLength * 1.8f-paddingEnd,
                    i*ppm,
                    width.toFloat()-paddingEnd,
                    i*ppm,
                    bigPaint
                )
            }
            if (i % 5 == 0) {
                canvas.drawLine(
                    width -tickLength * 1.4f-paddingEnd,
                    i*ppm,
                    width.toFloat()-paddingEnd,
                    i*ppm,
                    bigPaint
                )
            }
            val num = (i / 10).toString()
            val w = textPaint.measureText(num)
            val fontMetrics = paint.fontMetrics
            val h = fontMetrics.descent + -fontMetrics.ascent
            if ((i + 5) % 10 == 0) {
                canvas.drawText(
                    num, 0, num.length,
                    (width - tickLength * 1.8 - w - paddingEnd - SizeUtils.dp2px(5f)).toFloat(),
                    i * ppm + h / 2, textPaint
                )
            }
            // 顶部横向刻度
            if (i % 5 != 0 && i >= 5) {
                canvas.drawLine(
                    width.toFloat() - (i * ppm.toFloat()),
                    0f,
                    width - (i * ppm.toFloat()),
                    tickLength.toFloat(),
                    paint
                )
            }
            if ((i + 10) % 10 == 0 && i >= 10) {
                canvas.drawLine(
                    width.toFloat() - (i * ppm.toFloat()),
                    0f,
                    width - (i * ppm.toFloat()),
                    tickLength * 1.8f,
                    bigPaint
                )
            }
            if (i % 5 == 0 && i >= 10) {
                canvas.drawLine(
                    width.toFloat() - (i * ppm.toFloat()),
                    0f,
                    width - (i * ppm.toFloat()),
                    tickLength * 1.4f,
                    bigPaint
                )
            }
            if (i % 10 == 0) {
                canvas.drawText(
                    num, 0, num.length,
                    width - i * ppm.toFloat() - w / 2,
                    (tickLength*1.8+h).toFloat()+ SizeUtils.dp2px(10f),
                    textPaint
                )
            }
        }
    }

    private fun getCurrentValues(): Pair<Float, Float> {
        val ppm = ScreenMetrics(context).getPixelsPerMillimeter()
        val itemIndex = (width - 5*ppm-indicatorPosition) / ppm
        val value = horizontalIndicatorPos / ppm
        return Pair(itemIndex.toFloat(), value.toFloat())
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawLine(canvas)
        val itemValue = abs((getCurrentValues().first / 10) + 0.5)
        val textWidth = valuePaint.measureText(StringDecryptor.huren("").format(itemValue))
        val fontMetrics = paint.fontMetrics
        val textHeight = fontMetrics.descent + -fontMetrics.ascent

        val testValue = abs(getCurrentValues().second / 10 - 0.5)
        val textWidth1 = valuePaint.measureText(StringDecryptor.huren("").format(testValue))
        val fontMetrics1 = valuePaint.fontMetrics
        val textHeight1 = fontMetrics1.descent + -fontMetrics1.ascent

        // 绘制垂直指示线
        canvas.drawLine(indicatorPosition, 0f, indicatorPosition, height * 4f / 5 - textHeight, indicatorPaint)
        // 绘制水平指示线
        canvas.drawLine(width * 1f / 5, horizontalIndicatorPos, width.toFloat(), horizontalIndicatorPos, horizontalIndicatorPaint)
        // 绘制值
        val valueRect = RectF(
            indicatorPosition - textWidth,
            height * 4f / 5 - 2 * textHeight,
            indicatorPosition + textWidth,
            height * 4f / 5 + textHeight
        )
        val testValueRect = RectF(
            width * 1f / 5 - textWidth1,
            horizontalIndicatorPos - 3 * textHeight1 / 2,
            width * 1f / 5 + textWidth1,
            horizontalIndicatorPos + textHeight1
        )
        canvas.drawRoundRect(
            valueRect,
            SizeUtils.dp2px(27f).toFloat(),
            SizeUtils.dp2px(27f).toFloat(),
            roundRectFPaint
        ) // 圆角矩形，半径为 27dp

        val text = StringDecryptor.huren("").format(itemValue)
        canvas.drawText(
            text,
            indicatorPosition,
            height * 4f / 5,
            valuePaint
        )
        canvas.drawRoundRect(
            testValueRect,
            SizeUtils.dp2px(27f).toFloat(),
            SizeUtils.dp2px(27f).toFloat(),
            roundRectFPaint
        )
        canvas.drawText(StringDecryptor.huren("").format(testValue), width * 1f / 5, horizontalIndicatorPos, valuePaint)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        indicatorPosition = w / 2f // 宽度改变时更新中心位置
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 检查是否点击了指示线区域
                isDraggingVertical = abs(event.x - indicatorPosition) < SizeUtils.dp2px(30f)
                isDraggingHorizontal = abs(event.y - horizontalIndicatorPos) < SizeUtils.dp2px(30f)
                if (isDraggingVertical || isDraggingHorizontal) {
                    lastX = event.x
                    lastY = event.y
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val originPosition = horizontalIndicatorPos
                // 移动垂直指示线
                if (isDraggingVertical) {
                    val deltaX = event.x - lastX
                    // 左右最大最小范围
                    indicatorPosition =
                        (indicatorPosition + deltaX).coerceIn(0f, width.toFloat())
                    lastX = event.x
                }
                // 移动水平指示线
                if (isDraggingHorizontal) {
                    val deltaY = event.y - lastY
                    horizontalIndicatorPos =
                        (horizontalIndicatorPos + deltaY).coerceIn(0f, height.toFloat())
                    lastY = event.y
                }
                if ((isDraggingVertical || isDraggingHorizontal) && (getCurrentValues().second / 10 - 0.5 >= 0)) {
                    invalidate()
                } else {
                    horizontalIndicatorPos = originPosition
                }
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDraggingVertical = false
                isDraggingHorizontal = false
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
