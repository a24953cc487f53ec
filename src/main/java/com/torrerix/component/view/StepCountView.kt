package com.torrerix.component.view

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.torrerix.component.data.StepCountData
import com.torrerix.component.data.StepData
import com.torrerix.component.databinding.ComponentViewStepCountBinding
import com.torrerix.component.dialog.StepSetDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.util.PermissionUtil
import com.torrerix.component.util.StepCountUtils
import com.torrerix.component.util.TimeFormatUtils
import com.torrerix.component.viewmodel.StepCountViewmodel
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.StringDecoder

//计步器组件
class StepCountView(context: Context) : JsonBaseView(context), LifecycleOwner {

    private var job: Job? = null

    private var stepData: StepData? = null

    val binding = ComponentViewStepCountBinding.inflate(LayoutInflater.from(context))

    lateinit var stepCountData: StepCountData

    val viewmodel = StepCountViewmodel()

    init {
        addView(binding.root)
        setClickListener()
        val activity = context as? Activity
        //监听Activity停止事件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && activity != null) {
            activity.registerActivityLifecycleCallbacks(object :
                Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                }

                override fun onActivityStarted(activity: Activity) {
                }

                override fun onActivityResumed(activity: Activity) {
                }

                override fun onActivityPaused(activity: Activity) {
                }

                override fun onActivityStopped(activity: Activity) {
//                  记录日期,存储步数
                    stepCountData.day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                    viewmodel.saveStepCount(stepCountData, context)
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                }

            })
        }
    }

    //结束定时任务
    private fun endJob() {
        if (job == null) return
        stepCountData.start = false
        binding.stepCountTv.text = StringDecoder.huren("")
        job?.cancel()
        StepCountUtils.unregisterListener()
    }

    //获取保存的步数
    private fun getStepCountData() {
        stepCountData = viewmodel.getStepCount(context)
        viewmodel.stepCountData.postValue(stepCountData)
        viewmodel.stepCountData.observe(this) {
            initStepView()
        }
    }

    private fun initBg() {
        val data = stepData ?: return
        //背景图优先
        if (!data.bgImgUrl.isNullOrBlank()) {
            GlideUtils.setBackgroundImg(data.bgImgUrl!!, binding.root)
        } else if (!data.bgColorStart.isNullOrBlank() && data.bgColorEnd.isNullOrBlank().not()) {
            //判断渐变背景是否都有值
            val gd = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    Color.parseColor(data.bgColorStart), Color.parseColor(
                        data.bgColorEnd
                    )
                )
            )
            binding.root.background = gd
        }
        //主题颜色
        if (data.themeColor.isNullOrBlank().not()) {
            binding.stepCountProgress.setFgColor(Color.parseColor(data.themeColor))
            binding.stepCountCount.setTextColor(Color.parseColor(data.themeColor))
            binding.stepCountSetPlan.setBackgroundColor(Color.parseColor(data.themeColor))
        }
    }

    private fun initStepView() {
        val calorie = stepCountData.stepCount * 0.045
        val processNum = calorie.toFloat() / stepCountData.targetStep.toInt()

        //按步数分档显示文案
        val type = when {
            stepCountData.stepCount < 1000 -> ""
            stepCountData.stepCount < 5000 -> ""
            else -> ""
        }
        binding.stepCountCalorie.text = StringDecoder.huren(type)
        binding.stepCountTime.text =
            TimeFormatUtils.secondsFormatTimeToHMS(stepCountData.minuteTime)
        binding.stepCountCount.text =
            "${String.format(StringDecoder.huren(""), calorie)}"
        binding.stepCountTarget.text =
            stepCountData.targetStep

        //显示当前日期
        binding.stepCountDate.text =
            TimeFormatUtils.getFormatDateYMD(System.currentTimeMillis())
        binding.stepCountProgress.setProgress(processNum)
    }

    private fun initView() {
        binding.stepCountProgress.let {
            it.startAngle = 225f  //设置开始位置
            it.sweepAngle = 270f //设置扫过角度
        }
    }

    private fun setClickListener() {
        binding.stepCountProgress.setOnClickListener {
            if (binding.stepCountTv.text.toString() == StringDecoder.huren("")) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    requireActivity().let { activity ->
                        PermissionUtil.requestPermission(
                            activity,
                            StringDecoder.huren(""),
                            StringDecoder.huren("")
                        ) {
                            startJob()
                            //重新注册
                            StepCountUtils.registerStepListener(
                                context,
                                stepCountData.stepCount
                            ) {
                                stepCountData.stepCount = it
                            }
                        }
                    }
                }
            } else if (binding.stepCountTv.text.toString() == StringDecoder.huren("")) {
                endJob()
            }
        }
        binding.stepCountSetPlan.setOnClickListener {
            StepSetDialog(
                context,
                stepCountData.targetStep,
                stepData?.themeColor.toString()
            ) {
                //设置新目标
                stepCountData.targetStep = it
                viewmodel.stepCountData.postValue(stepCountData)
            }.show()
        }
    }

    //开始计时任务，每隔一秒取刷新数据
    private fun startJob() {
        stepCountData.start = true
        binding.stepCountTv.text = StringDecoder.huren("")
        job = requireActivity().lifecycleScope.launch(Dispatchers.IO) {
            if (!isActive) return@launch
            delay(1000)
            while (true) {
                withContext(Dispatchers.Main) {
                    viewmodel.stepCountData.postValue(stepCountData)
                }
                if (!isActive) return@launch
                delay(1000)
            }
        }
    }

    override fun setDataJson(dataJson: String) {
        if (dataJson.isNotBlank()) {
            stepData = Gson().fromJson(dataJson, StepData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun onCreate() {
        initBg()
        getStepCountData()
        initView()
    }

    override fun onResume() {

    }

    override fun onPause() {
    }

    override fun onDestroy() {
        stepCountData.day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        viewmodel.saveStepCount(stepCountData, context)
        endJob()
    }
}
