package com.torrerix.component.view

import com.torrerix.component.dialog.DateYMDHMPickDialog
import com.torrerix.component.util.TimeFormatUtils
import unnamed.StringDecoder

class DateSelectAction(private val view: FloatingWindowView) :
    (DateYMDHMPickDialog.DateInfo) -> Unit {
    override fun invoke(dateInfo: DateYMDHMPickDialog.DateInfo) {
            val time =
                "${dateInfo.year}-${dateInfo.month.padStart(2, '0')}-${dateInfo.day.padStart(2, '0')}-${
                    dateInfo.hour.padStart(
                        2,
                        '0'
                    )
                }:${dateInfo.minute.padStart(2, '0')}:${
                    dateInfo.second.padStart(
                        2,
                        '0'
                    )
                }"
            view.binding.floatingDate.text = time
            val startList = TimeFormatUtils.calculateTimeDifferenceLegacy(time)
            FloatingWindowView.startList = startList
            if (startList.all { it <= 0 }) {
                view.binding.floatingTime.text = StringDecoder.huren("")
                FloatingWindowView.startList = mutableListOf()
            } else {
                view.hour = startList[0].toInt()
                view.minute = startList[1].toInt()
                view.second = startList[2].toInt()
                view.binding.floatingTime.text =
                    "${
                        startList[0].toString().padStart(2, '0')
                    }:${
                        startList[1].toString().padStart(2, '0')
                    }:${
                        startList[2].toString().padStart(2, '0')
                    }"
                view.startCount()
            }
    }
}
