package com.torrerix.component.view

import com.torrerix.component.adapter.BabyPlanViewPageAdapter
import com.torrerix.component.data.BabyPlanState
import com.torrerix.component.data.DateInfo
import com.torrerix.component.util.TimeFormatUtils

import kotlinx.coroutines.flow.FlowCollector

class BabyPlanViewStateCollector(val planView: BabyPlanView) : FlowCollector<BabyPlanState> {
    override suspend fun emit(value: BabyPlanState) {

        planView.viewmodel.isMovement = planView.binding.switchBaby.isCheck()
        planView.binding.switchBaby.setCheck(value.isMovement)

        planView.viewpagerAdapter = BabyPlanViewPageAdapter(
            planView.requireActivity(),
            planView.viewmodel.fragmentList
        )
        planView.binding.viewpager.adapter = planView.viewpagerAdapter
        planView.adapter.setBabyPlans(planView.viewmodel.getBabyPlan(planView.context))

        var waitOutDay = planView.viewmodel.getWaitOutDay(planView.context)
        var firstDay = planView.viewmodel.getFirstDay(planView.context)

        if (waitOutDay == 0L && firstDay != 0L){
            var timeFormatTimeToYMD = TimeFormatUtils.timestampFormatTimeToYMD(firstDay)
            planView.showBabyPlan(DateInfo(timeFormatTimeToYMD.first,timeFormatTimeToYMD.second-1,timeFormatTimeToYMD.third))
        }else if (waitOutDay!=0L){
            planView.showText(waitOutDay)
        }
    }
}
