/*
 * Reads the theme, the sentence list as JSON and the current position from the intent, shows that
 * sentence and starts timing. On submit it measures the seconds and asks SayingTestViewmodel for
 * the errors, speed and score. It passes these, with the next position, the list and a copy of the
 * theme, to ReactionTrainEndActivity.
 */
package com.torrerix.component.activity

import android.graphics.Color
import android.os.SystemClock
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.data.ReactionTrainViewData
import com.torrerix.component.data.SayingData
import com.torrerix.component.databinding.ComponentActivitySayingTestBinding
import com.torrerix.component.util.JsonBaseUtils
import com.torrerix.component.viewmodel.SayingTestViewmodel
import unnamed.StringDecoder

/**
 * The saying test: type the sentence at [position] of the list; on submit the time, speed, errors and score go to
 * ReactionTrainEndActivity (exeType 4), whose "next" comes back here with the following sentence.
 */
class SayingTestActivity : BaseActivity<ComponentActivitySayingTestBinding>() {
    private val viewModel = SayingTestViewmodel()

    override fun createViewBinding() = ComponentActivitySayingTestBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        val data = intent.getSerializableExtra(StringDecoder.huren("")) as BaseJsonViewData
        val list: List<SayingData> =
            Gson().fromJson(intent.getStringExtra(StringDecoder.huren("")), object : TypeToken<List<SayingData>>() {}.type)
        val position = intent.getIntExtra(StringDecoder.huren(""), 0)
        JsonBaseUtils.setBackGround(data, binding.root)
        if (data.themeColor.isNotBlank()) binding.sayingSubmit.setBackgroundColor(Color.parseColor(data.themeColor))
        val sentence = list[position].content
        binding.sayingSentence.text = sentence
        // Timing starts when the page is built, so the time spent reading the sentence is counted
        // too.
        val start = SystemClock.elapsedRealtime()
        binding.back.setOnClickListener { finish() }
        binding.sayingSubmit.setOnClickListener {
            val typed = binding.sayingInput.text.toString()
            // A blank answer is ignored, so the clock keeps running until something is typed.
            if (typed.isBlank()) return@setOnClickListener
            val seconds = (SystemClock.elapsedRealtime() - start) / 1000.0
            // The error count is computed once and used both for the end page and for the score.
            val wrong = viewModel.wrongTimes(sentence, typed)
            // The end page takes a ReactionTrainViewData, so the background and theme are copied
            // field by field to keep its look the same.
            val endData = ReactionTrainViewData().apply {
                exeType = 4
                setBgImgUrl(data.bgImgUrl)
                setBgColorStart(data.bgColorStart)
                setBgColorEnd(data.bgColorEnd)
                setThemeColor(data.themeColor)
            }
            // The list travels on whole so the end page can hand it back with the next position.
            ReactionTrainEndActivity.jumpToActivity(
                this, seconds, viewModel.handSpeed(typed, seconds), wrong, viewModel.score(sentence, wrong),
                position + 1, list, endData
            )
        }
    }
}
