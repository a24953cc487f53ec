/*
 * Dialog callback that opens DriverTypePracticeActivity with viewData and the flags false and
 * false, differing from the Random callbacks only in those two flags. onCancel first writes reset
 * values under four KVUtil keys and then starts the activity with index -1. onConfirm reads the
 * stored index and passes it instead.
 */
package com.torrerix.component.view

import android.content.Intent

import com.torrerix.component.activity.DriverTypePracticeActivity
import com.torrerix.component.data.DriverTypeExamViewData
import com.torrerix.component.dialog.BaseDialog
import com.branevan.game.utils.util.KVUtil

import unnamed.StringDecoder

class DriverTypeExamViewOrderFourCallback constructor(private val examView: DriverTypeExamView, private val viewData: DriverTypeExamViewData) : BaseDialog.DialogCallback {
    override fun onCancel() {

        KVUtil.getInstance(examView.context).putInt(StringDecoder.huren(""), 0)
        KVUtil.getInstance(examView.context).putString(StringDecoder.huren(""), "")
        KVUtil.getInstance(examView.context).putString(StringDecoder.huren(""), StringDecoder.huren(""))
        KVUtil.getInstance(examView.context).putString(StringDecoder.huren(""), StringDecoder.huren(""))


        val intent: Intent = Intent(examView.context, DriverTypePracticeActivity::class.java)
        intent.putExtra(StringDecoder.huren(""), viewData)
        intent.putExtra(StringDecoder.huren(""), false)
        // This -1 is also onConfirm's fallback when no index is stored, so a cancelled start and a
        // missing index reach the activity as the same value.
        intent.putExtra(StringDecoder.huren(""), -1)
        intent.putExtra(StringDecoder.huren(""), false)
        examView.context.startActivity(intent)
    }

    override fun onConfirm() {
        // -1 is the default given to getInt, used when nothing is stored under this key.
        val quesIndex: Int = KVUtil.getInstance(examView.context).getInt(StringDecoder.huren(""), -1)

        val intent: Intent = Intent(examView.context, DriverTypePracticeActivity::class.java)
        intent.putExtra(StringDecoder.huren(""), viewData)
        intent.putExtra(StringDecoder.huren(""), false)
        intent.putExtra(StringDecoder.huren(""), quesIndex)
        intent.putExtra(StringDecoder.huren(""), false)
        examView.context.startActivity(intent)
    }

}
