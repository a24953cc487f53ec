package com.torrerix.component.view

import com.torrerix.component.data.DateInfo
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.util.TimeFormatUtils

class BabyPlanViewFirstDayPicked(val planView: BabyPlanView) :Function1<DateInfo, Unit>{
    override fun invoke(info: DateInfo) {
        planView.showBabyPlan(info)

        val timestamp =
            TimeFormatUtils.ymdFormatToTimestamp("${info.year}" + "${info.monthOfYear+1}".padStart(2, '0') + "${info.dayOfMonth}".padStart(2, '0') + "")
        planView.viewmodel.saveFirstDay(planView.context, timestamp)

        planView.binding.topAdd.isEnabled = false
        planView.adapter.notifyDataSetChanged()

        var firstDay = planView.viewmodel.getFirstDay(planView.context)

        if (firstDay != 0L){
            var daysBetweenFromStamp = TimeFormatUtils.getDaysBetweenFromStamp(
                firstDay,
                CalendarUtil.getFormatTimestamp(System.currentTimeMillis())
            )

            planView.binding.babyWeekTv.setText("${daysBetweenFromStamp/7}")
        }
    }
}
