package com.torrerix.component.activity

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.annotation.RequiresApi
import com.torrerix.component.data.IdiomStudyData
import com.torrerix.component.databinding.IdiomStudySecondBinding
import com.torrerix.component.util.Ding.DateUtils
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.util.dataUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class IdiomStudyActivity : BaseActivity<IdiomStudySecondBinding>() {
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onViewInflate() {
        binding.apply {
            val intentData: IdiomStudyData? =
                intent.getSerializableExtra(StringDecoder.huren("")) as? IdiomStudyData
            intentData?.also {
                intentData.imageIcon?.also {
                    Glide.with(this@IdiomStudyActivity).load(it).into(binding.imageView22)
                }
                (intentData.textColor?:StringDecoder.huren("")).also {
                    study.setBackgroundColor(Color.parseColor(it))
                    target.setTextColor(Color.parseColor(it))
                    change.setTextColor(Color.parseColor(it))
                }
                val s = intentData.textString?: StringDecoder.huren("")
                theme.setText(s)
                intentData.bgImgUrl?.takeIf { !it.isNullOrBlank() }?.also {
                    GlideUtils.setBackgroundImg(it, root)
                } ?: run {
                    val startColor =
                        Color.parseColor(intentData.bgColorStart?: StringDecoder.huren(""))
                    val endColor =
                        Color.parseColor(intentData.bgColorEnd ?: StringDecoder.huren(""))
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(startColor, endColor)
                    )
                    root.background = gradientDrawable

                }


            }
            radom.setOnClickListener {
                dataUtil.todayStudyModel.postValue(0)
                it.setBackgroundColor(Color.parseColor(StringDecoder.huren("")))
                textView48.setBackgroundColor(Color.WHITE)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            textView48.setOnClickListener {
                dataUtil.todayStudyModel.postValue(1)
                it.setBackgroundColor(Color.parseColor(StringDecoder.huren("")))
                radom.setBackgroundColor(Color.WHITE)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            textView48.performClick()
            change.visibility= View.GONE
            size.setText("${dataUtil.counts-(dataUtil.readyDo.value as List<*>).size}/${dataUtil.counts}")
            progress.progress=dataUtil.progress.value ?: 0
            val itemm=if (dataUtil.dailyCount==0) 1 else dataUtil.dailyCount
            target.setText("${dataUtil.todayStudy.value}"+"")
            everyday.setText(StringDecoder.huren("")+"$itemm"+StringDecoder.huren(""))
            endTime.setText(StringDecoder.huren("")+DateUtils.addDaysToCurrentDate(dataUtil.counts/itemm))
            target.setOnClickListener {
                showInputDialog(this@IdiomStudyActivity){
                    dataUtil.dailyCount=it
                    everyday.setText(StringDecoder.huren("")+"$it"+StringDecoder.huren(""))
                    endTime.setText(StringDecoder.huren("")+DateUtils.addDaysToCurrentDate(dataUtil.counts/it))
                    target.setText("$it")
                    dataUtil.todayStudy.apply {
                        value=it
                        postValue(it)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            study.setOnClickListener {
                onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            back.setOnClickListener {
                onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    fun showInputDialog(context: Context, onInputReceived: (Int) -> Unit) {
        val editText = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            filters = arrayOf(InputFilter.LengthFilter(3))
        }

        val dialog = AlertDialog.Builder(context)
            .setTitle(StringDecoder.huren(""))
            .setMessage(StringDecoder.huren(""))
            .setView(editText)
            .setPositiveButton(StringDecoder.huren(""), null)
            .setNegativeButton(StringDecoder.huren("")) { dialog, which ->
                dialog.cancel()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            .create()

        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val input = editText.text.toString().trim()
                if (input.isEmpty()) {
                    editText.error = StringDecoder.huren("")
                } else {
                    val number = input.toIntOrNull()
                    if (number != null && number > 0&& number<=dataUtil.counts) {
                        onInputReceived(number)
                        dialog.dismiss()
                    } else {
                        editText.error = StringDecoder.huren("")
                    }
                }
            }
        }

        dialog.show()
    }
    override fun createViewBinding(): IdiomStudySecondBinding {
        return IdiomStudySecondBinding.inflate(LayoutInflater.from(this))
    }

}
