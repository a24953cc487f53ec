package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.torrerix.component.activity.TragetWalkActivity
import com.torrerix.component.activity.WalkEveryDayActivityMain
import com.torrerix.component.data.Alldays
import com.torrerix.component.data.EveryDayTraget
import com.torrerix.component.data.WalkEveryDayDataManager
import com.torrerix.component.data.WalkViewData
import com.torrerix.component.databinding.WalkEverydaylayoutBinding
import com.torrerix.component.util.Ding.DateUtils
import com.torrerix.component.util.PermissionUtil
import com.torrerix.component.util.StepCountUtils
import com.branevan.game.utils.util.DisplayUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.bumptech.glide.Glide
import unnamed.StringDecoder.huren

class WalkEveryday @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {
    val bg = huren("")

    private val binding = WalkEverydaylayoutBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    override fun setViewJson(viewJson: String) {


    }

    private var data: WalkViewData? = null
    override fun setDataJson(dataJson: String) {
        data = Gson().fromJson(dataJson, WalkViewData::class.java)
        Log.d(huren(""), huren("")+  dataJson)
    }

    override fun setDataListJson(dataListJson: String) {
        Log.d(huren(""), huren("")+  dataListJson)
    }

    fun initSport(data: EveryDayTraget){
        with(binding) {
            val allTimes = data.playTime
            val minutes = allTimes / 60
            tvLayersValue.text = (data.targetMiles / 100).toString()
            tvTimeValue.text = minutes.toString()
            tvCalorieValue.text = data.tragetKa.toString()
            tvDistanceValue.text = data.targetMiles.toString()
        }


    }
    private fun initData(){
        val days = WalkEveryDayDataManager.getAllData()
        if(WalkEveryDayDataManager.getLastDay() == DateUtils.getDateNow()){
            Log.d(huren(""), huren("")+days)
            val today = days.filter {
                it.date == DateUtils.getDateNow2()
            }
            if(!today.isEmpty()){
                step = today[0].everyDayTraget?.targetMiles?:0
                calorie = step *28/100.0f
                seconds = today[0].everyDayTraget?.playTime?:0
                layers =  step/100
                with(binding) {

                    tvLayersValue.text = layers.toString()
                    tvCalorieValue.text = calorie.toString()
                }
            }
        }else{
            step = 0
            calorie =  step *28/100.0f
            seconds =  0
            layers = step/100

            with(binding) {

                tvLayersValue.text = layers.toString()
                tvCalorieValue.text = calorie.toString()
            }
        }

    }

    private fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionUtil.requestPermission(requireActivity(), huren(""), huren("")) {
            }
        }
        initData()
        listenSteps()
        val mainColor = data?.mainColor ?: huren("")
        with(binding) {
            roundCircle.startAngle = 0f
            roundCircle.sweepAngle = 225f
            roundCircle.fgColor = huren("")
            roundCircle.setBackgroundColor(Color.WHITE)
            roundCircle.bgColor = huren("")
            roundCircle.setmStrokeWidth(DisplayUtil.dp2px(context, 14))
            this.text.setTextColor(Color.parseColor(mainColor))
            this.target.setOnClickListener {
                val intent = Intent(context, TragetWalkActivity::class.java)
                intent.putExtra(huren(""), data)
                context.startActivity(intent)
            }

            this.bbgg.setOnClickListener {
                val intent = Intent(context, WalkEveryDayActivityMain::class.java)
                intent.putExtra(huren(""), data)
                context.startActivity(intent)
            }

            Glide.with(context)
                .load(huren(""))
                .into(image)
            calorie = step * 28  / 100.0f
            tvCalorieValue.text = calorie.toString()
            tvDistanceValue.text = step.toString()
            this.text.text = step.toString()
            layers = (step / 100)
            tvLayersValue.text = layers.toString()
            timerJob = requireActivity().lifecycleScope.launch {
                Log.d(huren(""), huren(""))
                delay(1000)
                while (true) {
                    seconds += 1
                    tvTimeValue.text = (seconds / 60).toString()
                    roundCircle.progress = step / 6000f
                    delay(1000)
                }
            }
        }

    }

    override fun onCreate() {
        initView()
    }

    override fun onResume() {

    }

    var timerJob: Job? = null
    var step = 0
    var calorie: Float = 0f
    var seconds = 0
    var layers = 0
    override fun onPause() {
        saveToday()
    }

    fun saveToday(){
        val list = WalkEveryDayDataManager.getAllData()
        val traget = Alldays(
            everyDayTraget = EveryDayTraget(
                seconds,
                calorie.toInt(),
                step, step/100
            ),
            date = DateUtils.getDateNow2()
        )
        val mutableList = list.filterNot {
            it.date == traget.date
        }.toMutableList()
        mutableList.add(traget)
        Log.d(huren(""), huren(""))
        WalkEveryDayDataManager. saveTodayData(mutableList)
    }
    override fun onDestroy() {

    }

    override fun setBackground(background: Drawable?) {
        binding.bbgg.background = background
    }

    override fun setBackgroundColor(color: Int) {
        binding.bbgg.setBackgroundColor(color)
    }

    override fun setBackgroundResource(resid: Int) {
        binding.bbgg.setBackgroundResource(resid)
    }
    fun listenSteps() {
        StepCountUtils.registerStepListener(context, step){step->
            this.step = step
            this.calorie = (step * 28/100f)
            this.layers = (step / 100)
            binding.tvCalorieValue.text = calorie.toString()
            binding.tvDistanceValue.text = step.toString()
            binding.text.text = step.toString()
            binding.tvLayersValue.text = layers.toString()
        }
    }

}
