package com.torrerix.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.PermissionUtils
import com.google.gson.Gson
import com.torrerix.component.adapter.FloatStyleAdapter
import com.torrerix.component.data.FloatData
import com.torrerix.component.data.FloatWindowData
import com.torrerix.component.databinding.ComponentViewFloatingWindowBinding
import com.torrerix.component.dialog.DateYMDHMPickDialog
import com.torrerix.component.dialog.FloatingDialog
import com.torrerix.component.util.ColorUtil.getAlphaColor
import com.torrerix.component.util.PermissionUtil
import com.torrerix.component.viewmodel.FloatWindowViewmodel

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.bumptech.glide.Glide
import unnamed.StringDecoder.huren

class FloatingWindowView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    JsonBaseView(context, attributeSet) {
    val binding = ComponentViewFloatingWindowBinding.inflate(LayoutInflater.from(context))
    val viewmodel = FloatWindowViewmodel()
    private var styleAdapter = FloatStyleAdapter()

    private var color = ""
    private var transparentColor = 0
    @Volatile
    internal var isStart = false
    internal var second = 0
    internal var minute = 0
    internal var hour = 0
    private val job: Job

    init {
        addView(binding.root)
        job = lifecycleScope.launch(Dispatchers.IO) {
            // Wait until the countdown has been started
            while (!isStart) delay(100)
            delay(1000)
            while (true) {
                if (second > 0) {
                    second--
                } else if (minute > 0) {
                    second = 59
                    minute--
                } else if (hour > 0) {
                    second = 59
                    minute = 59
                    hour--
                } else {
                    second = 0
                    minute = 0
                    hour = 0
                }
                withContext(Dispatchers.Main) {
                    // Show the remaining time as hh:mm:ss digits
                    binding.number1.tvNumber.text = (hour / 10).toString()
                    binding.number2.tvNumber.text = (hour % 10).toString()
                    binding.number3.tvNumber.text = (minute / 10).toString()
                    binding.number4.tvNumber.text = (minute % 10).toString()
                    binding.number5.tvNumber.text = (second / 10).toString()
                    binding.number6.tvNumber.text = (second % 10).toString()
                    updateTimeDisplay()
                }
                while (!isStart) delay(100)
                delay(1000)
            }
        }
    }

    override fun onCreate() {
        initView()
        initData()
    }

    internal fun changeTvStyle(it: FloatWindowData) {
        binding.run {
            number1.itemBg.setBackgroundColor(Color.parseColor(it.textBgColor))
            number2.itemBg.setBackgroundColor(Color.parseColor(it.textBgColor))
            number3.itemBg.setBackgroundColor(Color.parseColor(it.textBgColor))
            number4.itemBg.setBackgroundColor(Color.parseColor(it.textBgColor))
            number5.itemBg.setBackgroundColor(Color.parseColor(it.textBgColor))
            number6.itemBg.setBackgroundColor(Color.parseColor(it.textBgColor))

            number1.tvNumber.setTextColor(Color.parseColor(it.textColor))
            number2.tvNumber.setTextColor(Color.parseColor(it.textColor))
            number3.tvNumber.setTextColor(Color.parseColor(it.textColor))
            number4.tvNumber.setTextColor(Color.parseColor(it.textColor))
            number5.tvNumber.setTextColor(Color.parseColor(it.textColor))
            number6.tvNumber.setTextColor(Color.parseColor(it.textColor))
            con1.setTextColor(Color.parseColor(it.textBgColor))
            con2.setTextColor(Color.parseColor(it.textBgColor))
        }
    }

    private fun initData() {
        val list = viewmodel.styleList
        styleAdapter.setList(list)
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                Color.parseColor(data.bgColorStart),
                Color.parseColor(data.bgColorEnd)
            )
        )

        binding.floatingSizeLayout.background=gradientDrawable
        binding.floatingLayout.background = gradientDrawable
        binding.floatingStart.setBackgroundColor(Color.parseColor(data.themeColor))
        binding.floatingDate.alpha
        data.themeColor?.let {
            binding.floatingDate.setBackgroundColor(it.getAlphaColor(0.2f))
            binding.floatingTime.setBackgroundColor(it.getAlphaColor(0.2f))
            binding.floatingDate.setTextColor(it.getAlphaColor(0.8f))
            binding.floatingTime.setTextColor(it.getAlphaColor(0.8f))
            transparentColor = it.getAlphaColor(0.2f)
            color = it
        }
        binding.floatingClockBt.setTextColor(Color.parseColor(data.themeColor))
        binding.floatingCustom.setTextColor(Color.parseColor(data.themeColor))
        binding.floatingCountBt.setTextColor(transparentColor)

    }

    companion object {
        private var windowLayoutParams: WindowManager.LayoutParams? = null

        private var view: FloatView? = null
        private var windowManager: WindowManager? = null
        private var initialX = 0
        private var initialY = 0
        private var initialTouchX = 0f
        private var initialTouchY = 0f
        var type = 0
        var mWidth = 0
        var mHeight = 0
        var transparent: Float = 1.0f
        var startList = mutableListOf<Long>()
        var data = FloatData()
        var size = 1.0f
        var floatData = FloatWindowData(huren(""), huren(""), huren(""))
        var textSize = 40
        fun show(context: Context) {
            hide()
            view = FloatView(context)
            view?.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialX = windowLayoutParams!!.x // 窗口的初始X坐标
                        initialY = windowLayoutParams!!.y // 窗口的初始Y坐标
                        initialTouchX = event.rawX
                        initialTouchY = event.rawY
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx = (event.rawX - initialTouchX).toInt()
                        val dy = (event.rawY - initialTouchY).toInt()
                        windowLayoutParams!!.x = initialX + dx
                        windowLayoutParams!!.y = initialY + dy
                        windowManager?.updateViewLayout(view, windowLayoutParams)
                    }
                }
                false
            }
            windowManager = context.getSystemService(huren("")) as WindowManager

            val params = WindowManager.LayoutParams(
                mWidth,
                (mHeight / size).toInt(),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            )
            windowLayoutParams = params

            windowLayoutParams?.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            windowManager?.addView(view, windowLayoutParams)
        }

        private fun hide() {
            windowManager?.removeViewImmediate(view)
            windowManager = null
            view = null
        }

        private fun updateWH() {
            windowLayoutParams?.width = mWidth
            windowLayoutParams?.height = (mHeight / size).toInt()
            windowManager?.updateViewLayout(view, windowLayoutParams)
        }
    }

    override fun setDataJson(dataJson: String) {
        if (!dataJson.isBlank()) {
            val data = Gson().fromJson<FloatData>(dataJson, FloatData::class.java)
            FloatingWindowView.data = data
        }
    }

    override fun onDestroy() {
        job.cancel()
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun setViewJson(viewJson: String) {

    }

    internal fun startCount() {
        isStart = true
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        if (floatData.bgImg.startsWith(huren(""))) {
            binding.floatingPreview.setBackgroundColor(Color.parseColor(floatData.bgImg))
        } else {
            binding.floatingPreview.setBackgroundColor(Color.parseColor(huren("")))
        }
        changeTvStyle(floatData)
        binding.floatingClockBt.setOnClickListener {
            type = 0
            binding.floatingClockBt.isEnabled = false
            binding.floatingCountBt.isEnabled = true
            binding.floatingGroup.visibility = GONE
            binding.floatingClockBt.setTextColor(Color.parseColor(color.ifBlank {
                huren("")
            }))
            binding.floatingCountBt.setTextColor(transparentColor)
        }
        binding.floatingClockBt.performClick()
        binding.floatingCountBt.setOnClickListener {
            type = 1
            binding.floatingClockBt.isEnabled = true
            binding.floatingCountBt.isEnabled = false
            binding.floatingGroup.visibility = VISIBLE
            binding.floatingCountBt.setTextColor(Color.parseColor(color.ifBlank {
                huren("")
            }))
            binding.floatingClockBt.setTextColor(transparentColor)
        }
        binding.floatingSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val progressPercentage = (progress.toFloat() + 64) / 100
                size = progressPercentage
                binding.floatingSizeTv.text = (size * 100).toInt().toString()
                view?.adjustChildViews(size)
                mWidth = (binding.floatingPreview.width * size).toInt()
                view?.layoutParams?.width = mWidth
                updateWH()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        binding.floatingTransparent.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val alphaValue = 1f - (progress / 100f)
                binding.floatingPreview.alpha = alphaValue
                transparent = alphaValue
                binding.floatingTransparentTv.text = (((1.0f - alphaValue) * 100).toInt()).toString() + "%"
                view?.setMAlpha(alphaValue)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        binding.floatingRecycler.layoutManager = GridLayoutManager(context, 2)
        binding.floatingRecycler.adapter = styleAdapter
        binding.floatingRecycler.isNestedScrollingEnabled = false
        binding.floatingRecycler.setHasFixedSize(true)
        styleAdapter.setOnItemClickListener { _, _, i ->
            styleAdapter.position = i
            binding.floatingIv.visibility = VISIBLE
            binding.floatingPreview.setBackgroundColor(Color.parseColor(huren("")))
            val data = viewmodel.styleList[i]
            viewmodel.styleLiveData.postValue(data)
        }
        viewmodel.styleLiveData.observe(this) {
            Glide.with(context.applicationContext).load(it.bgImg).into(binding.floatingIv)
            changeTvStyle(it)
            floatData = it
        }
        binding.floatingCustom.setOnClickListener {
            FloatingDialog(
                context,
                data.themeColor ?: huren(""),
                dialogListener = object : FloatingDialog.DialogListener {
                    @SuppressLint("SetTextI18n")
                    override fun onConfirm(data: FloatWindowData) {
                        viewmodel.styleLiveData.postValue(data)
                        viewmodel.isCustom = true
                        binding.floatingIv.visibility = GONE
                        binding.floatingPreview.alpha = 1f
                        binding.floatingTransparentTv.text = (transparent * 100).toInt().toString() + "%"
                        binding.floatingTransparent.progress = (100 - (transparent * 100)).toInt()
                        val screenHeight = resources.displayMetrics.heightPixels
                        val screenWidth = resources.displayMetrics.widthPixels
                        val rotate = ((size * data.rotate) / 360).toInt()
                        size = (360f * (rotate + 1)) / data.rotate
                        mWidth = (size * screenWidth).toInt()
                        windowLayoutParams?.width = mWidth
                        mHeight = (size * screenHeight * 0.5).toInt()
                        windowLayoutParams?.height = (mHeight / size).toInt()
                        binding.floatingSizeTv.text = (size * 100).toInt().toString()
                        binding.floatingSize.progress = (size * 100).toInt() - 64
                        view?.setMAlpha(1f)
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, ((windowLayoutParams?.height ?: 0) * 0.8).toInt()
                        ).run {
                            this.topMargin = ((windowLayoutParams?.height ?: 0) * 0.05f).toInt()
                            view?.layoutParams = this
                        }
                        view?.adjustChildViews(size)
                        updateWH()
                    }
                }).show()
        }

        binding.floatingStart.setOnClickListener {
            if (binding.floatingStart.text == huren("")) {
                if (PermissionUtils.isGranted(huren(""))) {
                    if (type == 1 && startList.isEmpty()) {
                        Toast.makeText(context, huren(""), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    mWidth = (binding.floatingPreview.width * size).toInt()
                    mHeight = (binding.floatingPreview.height * size).toInt()
                    show(context)
                    binding.floatingStart.setText(huren(""))
                } else {
                    if (context is FragmentActivity) {
                        PermissionUtil.requestPermission(
                            context as FragmentActivity,
                            huren(""),
                            huren(""),
                            permissionListener = object : PermissionUtil.PermissionListener {
                                override fun onAllow() {

                                }

                                override fun onReject(notAllows: List<String>) {

                                }
                            })
                    }
                }
                return@setOnClickListener
            } else {
                hide()
                binding.floatingStart.setText(huren(""))
                return@setOnClickListener
            }
        }
        binding.floatingDate.setOnClickListener {
            val calendar: Calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH) + 1 //Java月份才0开始算
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val dialog = DateYMDHMPickDialog(context, year.toString(), month.toString(), day.toString(), dialogListener = DateSelectAction(this))
            dialog.show()
            dialog.setSecondVis(true)
        }
    }
}
