package com.torrerix.component.activity

import com.torrerix.component.dialog.HMSPickerDialog

class BabySleepEditNameTimeListener(private val activity: BabySleepActivity): Function1<HMSPickerDialog.TimeInfo, Unit> {
    override fun invoke(info: HMSPickerDialog.TimeInfo) {
        activity.binding.babyEditName.setText("${info.hour}:${info.minute}:${info.second}")
    }
}
