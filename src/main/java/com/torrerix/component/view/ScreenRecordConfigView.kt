package com.torrerix.component.view

import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.data.ScreenRecordData
import com.torrerix.component.databinding.ComponentViewScreenRecordConfigBinding
import com.torrerix.component.util.BitmapUtil
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.util.ScreenRecordUtils
import com.torrerix.component.viewmodel.ScreenRecordViewModel
import com.branevan.game.utils.util.DisplayUtil
import com.branevan.game.utils.util.KVUtil

import org.greenrobot.eventbus.EventBus
import unnamed.StringDecoder

class ScreenRecordConfigView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {

    companion object {
        private var floatView: ScreenRecordConfigView? = null
        private var windowManager: WindowManager? = null
        private var windowLayoutParams: WindowManager.LayoutParams? = null

        fun show(context: Context) {
            if (windowManager == null) {
                floatView = ScreenRecordConfigView(context)
                windowManager =
                    context.getSystemService(StringDecoder.decode("")) as WindowManager
                windowLayoutParams = WindowManager.LayoutParams(
                    DisplayUtil.dp2px(context, 50), WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
                )
                windowLayoutParams?.run {
                    this.gravity = Gravity.START or Gravity.TOP
                    this.x = 0
                    this.y = DisplayUtil.dp2px(context, 132)
                }
                windowManager?.addView(floatView, windowLayoutParams)
            }
        }

        fun hide() {
            windowManager?.removeViewImmediate(floatView)
            windowManager = null
        }
    }

    private val binding = ComponentViewScreenRecordConfigBinding
        .inflate(LayoutInflater.from(context))

    private val viewModel by lazy {
        ScreenRecordViewModel()
    }

    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    init {
        addView(binding.root)
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        GlideUtils.setBackgroundImg(StringDecoder.decode(""), binding.btnStart)
        GlideUtils.setBackgroundImg(StringDecoder.decode(""), binding.btnStop)

        binding.btnStart.setOnClickListener {
            ScreenRecordUtils.startRecording(context)
            binding.btnStart.visibility = View.GONE
            binding.btnStop.visibility = View.VISIBLE
            binding.tvTime.visibility = View.VISIBLE
            binding.stopTip.visibility = View.VISIBLE
            viewModel.toggleRecording()
        }

        binding.btnStop.setOnClickListener {
            ScreenRecordUtils.stopRecording()
            viewModel.toggleRecording()
            hide()
            ToastUtils.showShort(StringDecoder.decode(""))
            saveRecord()
        }
    }

    // Appends the finished recording to the stored list and notifies listeners
    private fun saveRecord() {
        var list: MutableList<ScreenRecordData> = ArrayList()
        val kv = KVUtil.getInstance(context)
        val json = kv.getString(StringDecoder.decode(""), "")
        if (json != "") {
            val type = object : TypeToken<MutableList<ScreenRecordData>>() {}.type
            list = Gson().fromJson(json, type)
        }
        BitmapUtil.getVideoThumbnail(ScreenRecordUtils.getSaveFilePath())?.run {
            list.add(
                ScreenRecordData(
                    (list.size).toString(),
                    ScreenRecordUtils.recordTime,
                    BitmapUtil.bitmapToUri(context, this).toString(),
                    ScreenRecordUtils.getSaveFilePath()
                )
            )
        }
        kv.putString(StringDecoder.decode(""), Gson().toJson(list))
        EventBus.getDefault().post(BaseEventData(StringDecoder.decode("")))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        viewModel.time.observe(this) {
            binding.tvTime.text = it
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
