package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.torrerix.component.databinding.ComponentViewFloatBinding
import java.util.Calendar
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class FloatView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {
    val binding: ComponentViewFloatBinding =
        ComponentViewFloatBinding.inflate(LayoutInflater.from(context))
    private lateinit var countdownRunnable: Runnable  // 用于保存倒计时的Runnable
    private lateinit var clockRunnable: Runnable
    internal val handler = Handler(Looper.getMainLooper())
    internal val clockHandler = Handler(Looper.getMainLooper())

    init {
        addView(binding.root)
        binding.root.isEnabled = false
    }

    internal fun changeNumber(hour: String, minute: String, second: String) {
        val hr = hour.padStart(2, '0')
        val min = minute.padStart(2, '0')
        val sec = second.padStart(2, '0')
        binding.number1.tvNumber.text = hr[0].toString()
        binding.number2.tvNumber.text = hr[1].toString()
        binding.number3.tvNumber.text =min[0].toString()
        binding.number4.tvNumber.text = min[1].toString()
        binding.number5.tvNumber.text = sec[0].toString()
        binding.number6.tvNumber.text = sec[1].toString()
    }

    private fun initClock() {
        val calendar = Calendar.getInstance()
        var hr = calendar[Calendar.HOUR_OF_DAY]
        var min = calendar[Calendar.MINUTE]
        var sec = calendar[Calendar.SECOND]
        changeNumber(hr.toString(), min.toString(), sec.toString())
        clockRunnable = object : Runnable {
            override fun run() {
                sec++
                if (sec > 59) {
                    sec = 0
                    min++
                    if (min > 59) {
                        min = 0
                        hr++
                        if (hr > 23) {
                            hr = 0
                        }
                    }
                }
                changeNumber(hr.toString(), min.toString(), sec.toString())
                clockHandler.postDelayed(this, 1000)
            }
        }

        // 启动计时
        clockHandler.post(clockRunnable)
    }

    private fun initCount(startList: MutableList<Long>) {
        var hr = startList[0]
        var min = startList[1]
        var sec = startList[2]
        changeNumber(hr.toString(), min.toString(), sec.toString())
        countdownRunnable = object : Runnable {
            override fun run() {
                sec--
                if (sec < 0) {
                    sec = 59
                    min--
                    if (min < 0) {
                        min = 59
                        hr--
                    }
                }
                if (hr < 0) {
                    return
                }
                changeNumber(hr.toString(), min.toString(), sec.toString())

                // 每秒递减一次并重新调度自己
                handler.postDelayed(this, 1000)
            }
        }

        // 启动倒计时
        handler.post(countdownRunnable)

    }

    private fun setBackGround(bgImg: String) {
        if (bgImg.startsWith(StringDecoder.huren(""))) {
            binding.floatingIv.visibility = View.GONE
            binding.floatingPreview.setBackgroundColor(Color.parseColor(bgImg))
        } else {
            Glide.with(context.applicationContext).load(bgImg).into(binding.floatingIv)
            binding.floatingIv.visibility = View.VISIBLE
        }
    }

    private fun setTextBgColor(textBgColor: String) {
        binding.number1.itemBg.setBackgroundColor(Color.parseColor(textBgColor))
        binding.number2.itemBg.setBackgroundColor(Color.parseColor(textBgColor))
        binding.number3.itemBg.setBackgroundColor(Color.parseColor(textBgColor))
        binding.number4.itemBg.setBackgroundColor(Color.parseColor(textBgColor))
        binding.number5.itemBg.setBackgroundColor(Color.parseColor(textBgColor))
        binding.number6.itemBg.setBackgroundColor(Color.parseColor(textBgColor))
        binding.con1.setTextColor(Color.parseColor(textBgColor))
        binding.con2.setTextColor(Color.parseColor(textBgColor))
    }


    private fun startCount(type: Int, startList: MutableList<Long>) {
        if (type == 0) {
            initClock()
        } else {
            initCount(startList)
        }
    }

    fun adjustChildViews(scaleRatio: Float) {
        val views = arrayOf<TextView>(
            binding.number1.tvNumber,
            binding.number2.tvNumber,
            binding.number3.tvNumber,
            binding.number4.tvNumber,
            binding.number5.tvNumber,
            binding.number6.tvNumber
        )
        for (view in views) {
            view.textSize = FloatingWindowView.textSize * (scaleRatio)
        }
        val roundTextViews = arrayOf<RoundTextView>(
            binding.number1.itemBg,
            binding.number2.itemBg,
            binding.number3.itemBg,
            binding.number4.itemBg,
            binding.number5.itemBg,
            binding.number6.itemBg
        )
        for (view in roundTextViews) {
            view.scaleX = scaleRatio
            view.scaleY = scaleRatio
        }
        binding.con1.textSize = FloatingWindowView.textSize*(scaleRatio)
        binding.con2.textSize = FloatingWindowView.textSize*(scaleRatio)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setBackGround(FloatingWindowView.floatData.bgImg)
        setTextColor(FloatingWindowView.floatData.textColor)
        setTextBgColor(FloatingWindowView.floatData.textBgColor)
        startCount(FloatingWindowView.type, FloatingWindowView.startList)
        setMAlpha(FloatingWindowView.transparent)
        adjustChildViews(FloatingWindowView.size)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
        clockHandler.removeCallbacksAndMessages(null)
    }

    fun setMAlpha(transparent: Float) {
        binding.root.alpha = transparent
    }

    fun setTextColor(textColor: String) {
        binding.number1.tvNumber.setTextColor(Color.parseColor(textColor))
        binding.number2.tvNumber.setTextColor(Color.parseColor(textColor))
        binding.number3.tvNumber.setTextColor(Color.parseColor(textColor))
        binding.number4.tvNumber.setTextColor(Color.parseColor(textColor))
        binding.number5.tvNumber.setTextColor(Color.parseColor(textColor))
        binding.number6.tvNumber.setTextColor(Color.parseColor(textColor))
    }
}
