/*
 * Taps on recordTv go to RecordRoutePermissionAction while recordRecord is visible and to
 * RecordRouteResetAction otherwise; taps on recordState pass its text to RecordRouteStateHandler,
 * and each gets this view. showWalk starts the job, which calls tickWalkTime every second while
 * isStart is true. saveData turns the counters into one WalkTimeData, stores it, publishes the map
 * on JsonViewLiveData.walkLiveData and resets everything. The observer from onCreate turns each
 * published map into the record list.
 */
package com.torrerix.component.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.torrerix.component.R
import com.torrerix.component.adapter.WalkRecordAdapter
import com.torrerix.component.data.RouteRecordData
import com.torrerix.component.data.WalkDate
import com.torrerix.component.data.WalkTimeData
import com.torrerix.component.databinding.ComponentViewRecordRouteBinding
import com.torrerix.component.util.StepCountUtils
import com.torrerix.component.util.TimeFormatUtils
import com.torrerix.component.viewmodel.JsonViewLiveData
import com.torrerix.component.viewmodel.WalkTimeViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.bumptech.glide.Glide

//记录路线组件: 开始后每秒计时、按步数记录一次行走, 结束时保存(RecordRoute* 各动作)
class RecordRouteView(context: Context) : JsonBaseView(context) {

    val binding = ComponentViewRecordRouteBinding.inflate(LayoutInflater.from(context))

    var routeRecordData: RouteRecordData? = null

    val viewmodel = WalkTimeViewModel()

    private val adapter = WalkRecordAdapter()

    private var job: Job? = null

    var step = 0
    var second = 0
    var startMinute = 0
    //本次行走开始或继续的次数
    var startCount = 0
    var isStart = true

    init {
        addView(binding.root)
        binding.recordList.adapter = adapter
        binding.recordTv.setOnClickListener {
            if (binding.recordRecord.visibility == View.VISIBLE) RecordRoutePermissionAction(this).invoke()
            else RecordRouteResetAction(this).invoke()
        }
        binding.recordState.setOnClickListener {
            RecordRouteStateHandler(this).invoke(binding.recordState.text.toString())
        }
    }

    //显示行走中的界面, 开始计步计时
    fun showWalk() {
        binding.recordRecord.visibility = View.GONE
        binding.recordState.visibility = View.VISIBLE
        binding.recordTv.setText(R.string.walk_record_end)
        // second is 0 only for a fresh walk, so a resumed walk keeps its start; at 14:05
        // startMinute becomes 845.
        if (second == 0) {
            val now = Calendar.getInstance()
            startMinute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
        }
        viewmodel.startObserver()
        startJob()
    }

    fun startJob() {
        startCount++
        StepCountUtils.registerStepListener(context, step) { step = it }
        // The loop lives in the activity's lifecycleScope and runs until endJob cancels it or that
        // scope ends; pausing only stops the ticks through isStart.
        job = requireActivity().lifecycleScope.launch {
            while (true) {
                delay(1000)
                if (isStart) tickWalkTime()
            }
        }
    }

    fun endJob() {
        job?.cancel()
        job = null
        StepCountUtils.unregisterListener()
    }

    /**
     * Locale.US keeps a dot as the decimal separator; 1000 steps give "45.00" and "28.00" as the
     * two strings.
     */
    fun initWalkData(): WalkTimeData = WalkTimeData(
        TimeFormatUtils.getFormatDateYMD(System.currentTimeMillis()),
        second,
        String.format(Locale.US, "%.2f", step * 0.045),
        String.format(Locale.US, "%.2f", step * 28 / 1000f),
        step,
        startMinute
    )

    //保存本次行走, 清零
    fun saveData() {
        val walk = initWalkData()
        val walks = viewmodel.getData(context).toMutableMap()
        // The day's list is copied, or started empty, before the walk is appended, so a new day
        // gets its first entry.
        walks[walk.date] = ArrayList(walks[walk.date].orEmpty()).apply { add(walk) }
        viewmodel.saveData(walks, context)
        JsonViewLiveData.walkLiveData.value = walks
        // Resetting second to 0 lets the next showWalk take a new start minute.
        step = 0
        second = 0
        startMinute = 0
        startCount = 0
        isStart = true
        endJob()
        binding.recordState.visibility = View.GONE
    }

    private fun showRecords(walks: Map<String, ArrayList<WalkTimeData>>) {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Days and each day's walks are reversed from the map's order, so with insertion order the
        // latest comes first: {d1:[a,b], d2:[c]} gives (d2,c), (d1,b), (d1,a).
        adapter.setList(walks.entries.reversed().flatMap { (day, list) ->
            val time = format.parse(day)!!.time
            val date = WalkDate(TimeFormatUtils.getFormatMMDD(time), TimeFormatUtils.getWeek(time))
            list.reversed().map { date to it }
        })
    }

    override fun setDataJson(dataJson: String) {
        if (dataJson.isNotBlank()) {
            routeRecordData = Gson().fromJson(dataJson, RouteRecordData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun onCreate() {
        Glide.with(context.applicationContext)
            .load(routeRecordData?.graphBgUrl)
            .into(binding.recordIv)
        viewmodel.walkTimeData.observe(this) {
            binding.recordTime.text = TimeFormatUtils.secondsFormatTimeToHMS(it.time)
            binding.recordStep.text = it.step.toString()
        }
        JsonViewLiveData.walkLiveData.observe(this) { showRecords(it) }
        // Seeding walkLiveData from storage fills the list through the observer above.
        JsonViewLiveData.walkLiveData.value = viewmodel.getData(context).toMutableMap()
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
        endJob()
    }
}
