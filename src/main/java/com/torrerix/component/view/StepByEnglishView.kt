/*
 * Wires three buttons to three drill screens: each button takes the widget's theme colour, if one
 * is given, and a click starts its drill activity with the parsed StepByEnglishViewData as an
 * extra. setDataJson must run before onCreate, because onCreate reads data at once for the
 * colours.
 */
package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.activity.ComponentClozeQuestionActivity
import com.torrerix.component.activity.ComponentTranslateActivity
import com.torrerix.component.activity.StepByEnglishActivity
import com.torrerix.component.data.StepByEnglishViewData
import com.torrerix.component.databinding.EnglishViewStepByBinding
import unnamed.StringDecoder

/** The English drills' entry: translate, cloze and word order, each opened with this widget's data. */
class StepByEnglishView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : JsonBaseView(context, attr) {

    /**
     * Inflated with this view as parent and attached at once, so no addView is needed.
     */
    private val binding = EnglishViewStepByBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var data: StepByEnglishViewData

    override fun onCreate() {
        mapOf(
            binding.translate to ComponentTranslateActivity::class.java,
            binding.cloze to ComponentClozeQuestionActivity::class.java,
            binding.wordOrder to StepByEnglishActivity::class.java
        ).forEach { (button, drill) ->
            data.themeColor?.let { button.setBackgroundColor(Color.parseColor(it)) }
            button.setOnClickListener {
                // data is read when the button is clicked, not when the listener is set, so a
                // later setDataJson changes what the drill receives.
                context.startActivity(Intent(context, drill).putExtra(StringDecoder.huren(""), data))
            }
        }
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        data = Gson().fromJson(dataJson, StepByEnglishViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }
}
