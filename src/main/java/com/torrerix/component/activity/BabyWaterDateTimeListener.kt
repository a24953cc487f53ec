package com.torrerix.component.activity

import com.torrerix.component.dialog.HMSPickerDialog

class BabyWaterDateTimeListener(private val activity: BabyWaterActivity): Function1<HMSPickerDialog.TimeInfo, Unit> {
    override fun invoke(info: HMSPickerDialog.TimeInfo) {
        activity.binding.babyDate.setText("${info.hour}:${info.minute}:${info.second}")
    }
}
