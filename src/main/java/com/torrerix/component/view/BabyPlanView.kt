package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.torrerix.component.adapter.BabyPlanAdapter
import com.torrerix.component.adapter.BabyPlanViewPageAdapter
import com.torrerix.component.data.BabyPlanIntent
import com.torrerix.component.data.BabyPlanViewData
import com.torrerix.component.data.CalenderData
import com.torrerix.component.data.DateInfo
import com.torrerix.component.databinding.ComponentViewBabyPlanBinding
import com.torrerix.component.dialog.BabyPlanFirstDialog
import com.torrerix.component.dialog.DatePickerYMBottomDialog
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.util.TimeFormatUtils
import com.torrerix.component.viewmodel.BabyPlanViewmodel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class BabyPlanView : JsonBaseView {

    var data = BabyPlanViewData()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    val binding: ComponentViewBabyPlanBinding =
        ComponentViewBabyPlanBinding.inflate(LayoutInflater.from(context))
    val viewmodel = BabyPlanViewmodel()
    val adapter = BabyPlanAdapter(viewmodel)

    init {
        addView(binding.root)
    }

    override fun setDataJson(dataJson: String) {
        data = Gson().fromJson(dataJson, BabyPlanViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {
    }

    override fun onCreate() {
        initView()
        initData()
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onDestroy() {
    }

    private fun initData() {

        viewmodel.run {
            getFirstDay(context)
                .takeIf { it != 0L }
                ?.let {
                    TimeFormatUtils.timestampFormatTimeToYMD(it)
                        .let { (year, month, day) ->
                            showBabyPlan(DateInfo(year, month - 1, day))
                            binding.topAdd.isEnabled = false
                        }
                }

            this@BabyPlanView.data.themColor?.let {
                if (it.isNotBlank()) {
                    binding.topAddTv.setBackgroundColor(Color.parseColor(it))
                    binding.switchBaby.setTrackColor(Color.parseColor(it))
                }
            }

            urlMap[StringDecoder.huren("")] = this@BabyPlanView.data.inFormationUrl ?: ""
            urlMap[StringDecoder.huren("")] = this@BabyPlanView.data.waitUrl ?: ""
            urlMap[StringDecoder.huren("")] = this@BabyPlanView.data.checkUrl ?: ""
            urlMap[StringDecoder.huren("")] = this@BabyPlanView.data.forgetUrl ?: ""
        }

        Glide.with(context.applicationContext)
            .load(data.babyMovementUrl)
            .into(binding.babyDoIv)

        Glide.with(context.applicationContext)
            .load(data.weekUrl)
            .into(binding.babyWeekIv)

        Glide.with(context.applicationContext)
            .load(data.babyTopUrl)
            .into(binding.topBabyIv)

        binding.viewpager.setOffscreenPageLimit(1)
        viewpagerAdapter = BabyPlanViewPageAdapter(requireActivity(), viewmodel.fragmentList)
        binding.viewpager.setAdapter(viewpagerAdapter)

        adapter.setBabyPlans(viewmodel.getBabyPlan(context))

        CalendarUtil.getFormatTimestamp(System.currentTimeMillis())
            .takeIf { viewmodel.getBabyFromDate(it, context) != null }
            ?.let {
                viewmodel.dispatch(BabyPlanIntent.SelectCalendarDate(it, context))
            }

        viewmodel.getFirstDay(context)
            .takeIf { it != 0L }
            ?.let {
                val days = TimeFormatUtils.getDaysBetweenFromStamp(
                    it,
                    CalendarUtil.getFormatTimestamp(System.currentTimeMillis())
                )

                binding.babyWeekTv.text = "${days / 7}"
            }

        binding.arrow.setColorFilter(Color.parseColor(StringDecoder.huren("")))
        binding.refresh.setColorFilter(Color.parseColor(StringDecoder.huren("")))
    }

    private fun initView() {
        binding.topAdd.setOnClickListener {
            BabyPlanFirstDialog(
                context,
                BabyPlanViewFirstDayPicked(this)
            )
                .apply {
                    show()
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                }
        }

        viewmodel.run {
            getCurrentDay()

            binding.selectDate.text =
                "${dateInfo.year}".plus("${dateInfo.monthOfYear + 1}".padStart(2, '0'))
        }

        binding.selectDate.setOnClickListener {
            DatePickerYMBottomDialog(context, false, viewmodel.dateInfo, BabyPlanViewMonthPicked(this))
                .show()
        }

        binding.arrow.setOnClickListener {
            DatePickerYMBottomDialog(context, false, viewmodel.dateInfo, BabyPlanViewArrowMonthPicked(this))
                .show()
        }

        binding.refresh.setOnClickListener {

            if (viewmodel.getFirstDay(context) == 0L) {
                Toast
                    .makeText(context, StringDecoder.huren(""), Toast.LENGTH_SHORT)
                    .show()

                return@setOnClickListener
            }

            TimeFormatUtils.timestampFormatTimeToYMD(System.currentTimeMillis())
                .let { (year, month, day) ->
                    selectDate(DateInfo(year, month - 1, day))
                }

            viewmodel.dispatch(BabyPlanIntent.Refresh)
        }

        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = GridLayoutManager(context, 7)

        setFirstDaySelect()

        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            viewmodel.currentDate = (this.adapter.data[position] as CalenderData.Date).date

            this.adapter.setSelectPosition(position)
            viewmodel.dispatch(BabyPlanIntent.SelectCalendarDate(viewmodel.currentDate, context))
        }

        binding.switchBaby.setOnClickListener {
            if (CalendarUtil.getFormatTimestamp(System.currentTimeMillis()) < viewmodel.currentDate) {
                Toast.makeText(context, StringDecoder.huren(""), Toast.LENGTH_SHORT)
                    .show()

                return@setOnClickListener
            }

            binding.switchBaby.isCheck = binding.switchBaby.isCheck.not()
            viewmodel.isMovement = binding.switchBaby.isCheck

            viewmodel.dispatch(BabyPlanIntent.IsMovement(binding.switchBaby.isCheck, context))
        }

        lifecycleScope.launch {
            viewmodel.state
                .drop(1)
                .collect(BabyPlanViewStateCollector(this@BabyPlanView))
        }

        lifecycleScope.launch {
            viewmodel.refresh
                .drop(1)
                .collect(BabyPlanViewToastCollector(this@BabyPlanView))
        }
    }

    internal fun selectDate(it: DateInfo) {

        binding.selectDate.text =
            "${it.year}".plus("${it.monthOfYear + 1}".padStart(2, '0'))

        CalendarUtil
            .initCalendarList(it.year, it.monthOfYear + 1)
            .let { date ->
                adapter.setSelectPosition(-1)
                adapter.setList(date)
            }

        viewmodel.currentDate = CalendarUtil.getFormatTimestamp(System.currentTimeMillis())
        viewmodel.dateInfo = it

        viewmodel.dispatch(BabyPlanIntent.SelectDate(viewmodel.currentDate, context))
    }

    internal fun setFirstDaySelect() {

        val calendarList = CalendarUtil
            .initCalendarList(viewmodel.dateInfo.year, viewmodel.dateInfo.monthOfYear + 1)

        val firstPosition = calendarList
            .run {
                var pos = -1

                forEachIndexed { index, date ->

                    if (date.date == CalendarUtil.getFormatTimestamp(System.currentTimeMillis())) {
                        pos = index
                    }
                }

                pos
            }

        adapter.setList(calendarList)

        adapter.setSelectPosition(firstPosition)
    }

    internal fun showBabyPlan(dateInfo: DateInfo) {

        val firstTime = TimeFormatUtils.ymdFormatToTimestamp(
            "${dateInfo.year}"
                .plus("${dateInfo.monthOfYear + 1}".padStart(2, '0'))
                .plus("${dateInfo.dayOfMonth}".padStart(2, '0'))
        )

        val predictTime =
            firstTime + 280 * 24 * 60 * 60 * 1000L

        showText(predictTime)
    }

    internal fun showText(predictTime: Long) {
        binding.topBabyIv.visibility = View.VISIBLE
        binding.datePredict.visibility = View.VISIBLE
        binding.dateTv.visibility = View.VISIBLE
        binding.topAddTv.visibility = View.GONE

        val date = TimeFormatUtils.getFormatDateYMD(predictTime)

        binding.datePredict.text = StringDecoder.huren("").plus(date)

        //显示多少天
        val days =
            TimeFormatUtils.getDaysBetweenFromStamp(System.currentTimeMillis(), predictTime)

        val stringBuilder =
            SpannableStringBuilder().apply {
                append(StringDecoder.huren(""))
                append(
                    SpannableString(
                        if (predictTime == CalendarUtil.getFormatTimestamp(System.currentTimeMillis())) {
                            StringDecoder.huren("")
                        } else {
                            if (days >= 0) {
                                (days + 1).toString()

                            } else {
                                StringDecoder.huren("")
                            }
                        }
                    ).apply {
                        setSpan(
                            ForegroundColorSpan(Color.parseColor(data.themColor?.takeIf { it.isNotBlank() } ?: StringDecoder.huren(""))),
                            0,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            AbsoluteSizeSpan(32, true),
                            0,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                )
                append(StringDecoder.huren(""))
            }

        binding.dateTv.text = stringBuilder
    }

    internal var viewpagerAdapter: BabyPlanViewPageAdapter? = null
}
