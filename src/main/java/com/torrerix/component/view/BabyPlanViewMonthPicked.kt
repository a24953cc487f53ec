package com.torrerix.component.view

import com.torrerix.component.data.DateInfo

class BabyPlanViewMonthPicked(val planView: BabyPlanView) :Function1<DateInfo, Unit>{
    override fun invoke(info: DateInfo) {
        planView.selectDate(info)
    }
}
