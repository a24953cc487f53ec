package com.torrerix.component.view

import android.view.View
import android.widget.Toast
import com.torrerix.component.data.WalkTimeData
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class RecordRouteResetAction(val view: RecordRouteView) : Function0<Unit> {
    override fun invoke() {
        view.binding.recordTv.text = StringDecoder.huren("")
        view.binding.recordRecord.visibility = View.VISIBLE
        Glide.with(view.context.applicationContext)
            .load(view.routeRecordData?.graphBgUrl)
            .into(view.binding.recordIv)
        // A walk below the distance threshold is discarded and the counters are reset
        if (view.step * 0.045 > 4.5) {
            view.saveData()
        } else {
            view.step = 0
            view.second = 0
            view.isStart = true
            view.startMinute = 0
            view.startCount = 0
            view.endJob()
            view.viewmodel.updateWalkData = WalkTimeData(StringDecoder.huren(""),0,StringDecoder.huren(""),StringDecoder.huren(""),0, 0)
            Toast.makeText(view.context, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
        }
    }

}
