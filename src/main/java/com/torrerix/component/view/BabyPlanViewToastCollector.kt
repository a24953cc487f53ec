package com.torrerix.component.view

import android.widget.Toast

import kotlinx.coroutines.flow.FlowCollector

import unnamed.StringDecoder

class BabyPlanViewToastCollector(val planView: BabyPlanView) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        planView.setFirstDaySelect()
        Toast.makeText(planView.context, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
    }
}
