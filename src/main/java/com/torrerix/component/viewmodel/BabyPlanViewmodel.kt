package com.torrerix.component.viewmodel

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.BabyPlanData
import com.torrerix.component.data.BabyPlanInfo
import com.torrerix.component.data.BabyPlanIntent
import com.torrerix.component.data.BabyPlanState
import com.torrerix.component.data.DateInfo
import com.torrerix.component.fragment.BabyPlanFragment
import com.torrerix.component.util.CalendarUtil
import com.branevan.game.utils.util.KVUtil

import java.util.ArrayList
import java.util.Calendar

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import unnamed.StringDecoder.huren

class BabyPlanViewmodel : ViewModel() {

    var isMovement = false

    var urlMap: MutableMap<String, String> = mutableMapOf(
        huren("") to "", huren("") to "", huren("") to "", huren("") to ""
    )
    val iconMap: MutableMap<String, String> = mutableMapOf(
        huren("") to huren(""),
        huren("") to huren(""),
        huren("") to huren(""),
    )
    val smallIconUrl: MutableMap<String, String> = mutableMapOf(
        huren("") to huren(""),
        huren("") to huren(""),
        huren("") to huren(""),
        huren("") to huren(""),
        huren("") to huren("")
    )
    val priorityMap: MutableMap<String, Int> = mutableMapOf(
        huren("") to 2,
        huren("") to 1,
        huren("") to 0,
        huren("") to 4,
        huren("") to 3
    )

    var fragmentList: MutableList<Fragment> =
        mutableListOf<Fragment>(BabyPlanFragment(BabyPlanInfo("", "", "", ""), 0L, this))

    var currentDate = CalendarUtil.getFormatTimestamp(System.currentTimeMillis())

    fun getCurrentDay() {
        val calendar = Calendar.getInstance()

        // 获取年、月、日
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) // 注意月份是从0开始的
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        dateInfo = DateInfo(year, month, day)
    }

    var dateInfo: DateInfo = DateInfo(0, 0, 0)

    private val _state = MutableStateFlow<BabyPlanState>(
        BabyPlanState(0L, false, 0L, BabyPlanData(ArrayList(), false, 0L))
    )
    val state: StateFlow<BabyPlanState> = _state.asStateFlow()

    private val _refresh = MutableStateFlow<Boolean>(false)
    val refresh: StateFlow<Boolean> = _refresh.asStateFlow()

    private fun movement(isMovement: Boolean, context: Context) {
        val data = getBabyFromDate(currentDate, context)
        val babyPlanList = getBabyPlan(context)
        if (data != null) {
            babyPlanList.set(data.first, data.second.apply {
                this.isMovement = isMovement
            })
        } else {
            babyPlanList.add(BabyPlanData(ArrayList(), isMovement, currentDate))
        }
        saveBabyPlan(context, babyPlanList)
        _state.value = BabyPlanState(currentDate,
            isMovement,
            getFirstDay(context),
            data?.second ?: BabyPlanData(ArrayList(), false, 0)
        )
    }

    private fun refresh() {
        _refresh.value = !_refresh.value
    }

    private fun selectCalendarData(date: Long, context: Context){
        val data = getBabyFromDate(date, context)
        if (data == null) {
            fragmentList.clear()
            fragmentList.add(BabyPlanFragment(BabyPlanInfo("", "", "", ""), 0L, this))
        } else {
            fragmentList.clear()
            data.second.planList.forEach {
                fragmentList.add(BabyPlanFragment(it, date, this))
            }
            fragmentList.add(BabyPlanFragment(BabyPlanInfo("", "", "", ""), 0L, this))
        }
        _state.value = BabyPlanState(date,
            data?.second?.isMovement ?: false,
            getFirstDay(context),
            data?.second ?: BabyPlanData(ArrayList(), false, 0L)
        )
    }

    fun dispatch(intent: BabyPlanIntent) {
        when (intent) {
            is BabyPlanIntent.Refresh -> {
                refresh()
            }

            is BabyPlanIntent.IsMovement -> {
                movement(intent.isMovement, intent.context)
            }

            is BabyPlanIntent.SelectDate -> {
                selectCalendarData(intent.date, intent.context)
            }

            is BabyPlanIntent.SelectCalendarDate -> {
                selectCalendarData(intent.date, intent.context)
            }

            is BabyPlanIntent.PlanAdd -> {
                selectCalendarData(currentDate, intent.context)
            }
        }
    }

    fun getBabyFromDate(date: Long, context: Context): Pair<Int, BabyPlanData>? {
        val babyPlanList = getBabyPlan(context)
        if (babyPlanList.isNotEmpty()) {
            babyPlanList.forEachIndexed { index, babyPlanData ->
                if (date == babyPlanData.date) {
                    return Pair(index, babyPlanData)
                }
            }
        }
        return null
    }

    fun getBabyPlan(context: Context): MutableList<BabyPlanData> {
        val json = KVUtil.getInstance(context).getString(huren(""), "") ?: ""
        return if (json.isBlank()) mutableListOf()
        else Gson().fromJson(json, object : TypeToken<List<BabyPlanData>>() {}.type)
    }

    fun getFirstDay(context: Context): Long {
        return KVUtil.getInstance(context).getLong(huren(""), 0L)
    }

    fun getWaitOutDay(context: Context): Long {
        return KVUtil.getInstance(context).getLong(huren(""), 0L)
    }

    fun saveBabyPlan(context: Context, babyPlanList: List<BabyPlanData>) {
        val json = Gson().toJson(babyPlanList)
        KVUtil.getInstance(context).putString(huren(""), json)
    }

    fun saveFirstDay(context: Context, date: Long) {
        KVUtil.getInstance(context).putLong(huren(""), date)
    }

    fun saveWaitOutDay(context: Context, date: Long) {
        KVUtil.getInstance(context).putLong(huren(""), date)
    }

}
