package com.torrerix.component.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.data.ReactionTrainScoreData
import com.torrerix.component.data.ReactionTrainViewData
import com.torrerix.component.data.SayingData
import com.torrerix.component.databinding.ComponentReactionTrainEndViewBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.util.JsonBaseUtils
import com.torrerix.component.viewmodel.SayingTestViewmodel
import com.branevan.game.utils.util.DateTimeUtil
import com.branevan.game.utils.util.KVUtil

import com.bumptech.glide.Glide
import unnamed.StringDecoder

class ReactionTrainEndActivity : BaseActivity<ComponentReactionTrainEndViewBinding>() {

    private lateinit var data: ReactionTrainViewData

    private fun initData() {
        GlideUtils.setBackgroundImg(StringDecoder.huren(""), binding.layout2)

        val viewData: BaseJsonViewData = data
        JsonBaseUtils.setBackGround(viewData, binding.root)


        binding.next.setBackgroundColor(Color.parseColor(viewData.getThemeColor()))
    }


    private fun initView() {
        data = intent.getSerializableExtra(StringDecoder.huren("")) as ReactionTrainViewData
        Glide.with(this).load(StringDecoder.huren("")).into(
            binding.reactionTrainEndImg
        )

        binding.back.setOnClickListener{
            finish()
        }

        when (data.exeType) {
            1 -> {
                val scoreData = intent.getSerializableExtra(StringDecoder.huren("")) as ReactionTrainScoreData
                val totalTime = scoreData.reactTime
                val speed = scoreData.handSpeed
                val errorNum = scoreData.wrongTimes.toString()
                val score = scoreData.score
                val scoreInt = score?.toInt()
                if (scoreInt != null) {
                    if (scoreInt / 60 >= 1) {
                        binding.reactionTrainEndScore.text = "${scoreInt / 60}'${scoreInt % 60}''"
                    }else{
                        binding.reactionTrainEndScore.text = scoreInt.toString()
                    }
                }
                binding.textView75.text = String.format(StringDecoder.huren(""), totalTime)
                binding.textView76.text = String.format(StringDecoder.huren(""), speed)
                binding.textView77.text = errorNum + StringDecoder.huren("")

                val highestScore = KVUtil.getInstance(this).getString(StringDecoder.huren(""), StringDecoder.huren(""))
                if (highestScore?.toInt() != -1) {
                    if (highestScore!!.toInt() > scoreInt!!) {
                        if (scoreInt / 60 >= 1) {
                            binding.textView78.text = "${scoreInt / 60}'${scoreInt % 60}''"
                        }else{
                            binding.textView78.text = scoreInt.toString()
                        }
                        KVUtil.getInstance(this).putString(StringDecoder.huren(""), scoreInt.toString())
                    } else {
                        if (highestScore.toInt() / 60 >= 1) {
                            binding.textView78.text = "${highestScore.toInt() / 60}'${highestScore.toInt() % 60}''"
                        }else{
                            binding.textView78.text = highestScore.toInt().toString()
                        }
                    }
                } else {
                    if (scoreInt!! / 60 >= 1) {
                        binding.textView78.text = "${scoreInt / 60}'${scoreInt % 60}''"
                    }else{
                        binding.textView78.text = scoreInt.toString()
                    }
                    KVUtil.getInstance(this).putString(StringDecoder.huren(""), scoreInt.toString())
                }

                KVUtil.getInstance(this).putString(StringDecoder.huren(""), scoreInt.toString())
                var count = KVUtil.getInstance(this).getInt(StringDecoder.huren(""), 0)
                count++
                KVUtil.getInstance(this).putInt(StringDecoder.huren(""), count)

                var timeStamp = KVUtil.getInstance(this).getLong(StringDecoder.huren(""), System.currentTimeMillis())
                var  oldCount = KVUtil.getInstance(this).getInt(StringDecoder.huren(""), 0)
                if (timeStamp != -10000000000)  {
                    if (!DateTimeUtil.isToday(timeStamp)) {
                        KVUtil.getInstance(this).putInt(StringDecoder.huren(""), 1)
                        setTrainTimeText(1)
                        KVUtil.getInstance(this).putBoolean(StringDecoder.huren(""), true)
                    }else{
                        oldCount++
                        setTrainTimeText(oldCount)
                        KVUtil.getInstance(this).putInt(StringDecoder.huren(""), oldCount)
                        if(count >= 4) {
                            if(KVUtil.getInstance(this).getBoolean(StringDecoder.huren(""), true)) {
                                KVUtil.getInstance(this).putInt(StringDecoder.huren(""), KVUtil.getInstance(this).getInt(StringDecoder.huren(""), 0) + 1)
                                KVUtil.getInstance(this).putBoolean(StringDecoder.huren(""), false)
                            }
                        }
                    }
                }
                KVUtil.getInstance(this).putLong(StringDecoder.huren(""), System.currentTimeMillis())
            }
            2 -> {
                val scoreData = intent.getSerializableExtra(StringDecoder.huren("")) as ReactionTrainScoreData
                val totalTime = scoreData.reactTime
                val speed = scoreData.handSpeed
                val errorNum = scoreData.wrongTimes.toString()
                val score = scoreData.score


                binding.textView75.text = String.format(StringDecoder.huren(""), totalTime)
                binding.textView76.text = String.format(StringDecoder.huren(""), speed)
                binding.textView77.text = errorNum + StringDecoder.huren("")
                binding.reactionTrainEndScore.text = score + StringDecoder.huren("")
                binding.reactionTrainEndTitle.text = StringDecoder.huren("")

                val highestScore = KVUtil.getInstance(this).getString(StringDecoder.huren(""), StringDecoder.huren(""))
                if (highestScore!!.toDouble() != -1.0) {
                    if (highestScore.toDouble() > score!!.toDouble()) {
                        binding.textView78.text = score + StringDecoder.huren("")
                        KVUtil.getInstance(this).putString(StringDecoder.huren(""), score.toString())
                    } else {
                        binding.textView78.text = "${highestScore}${StringDecoder.huren("LEzwJT2eCT4EJSogduhnLw==")}"
                    }
                } else {
                    binding.textView78.text = score  + StringDecoder.huren("")
                    KVUtil.getInstance(this).putString(StringDecoder.huren(""), score.toString())
                }

                KVUtil.getInstance(this).putString(StringDecoder.huren(""), score.toString())
                var count = KVUtil.getInstance(this).getInt(StringDecoder.huren(""), 0)
                count++
                KVUtil.getInstance(this).putInt(StringDecoder.huren(""), count)
                var timeStamp = KVUtil.getInstance(this).getLong(StringDecoder.huren(""), System.currentTimeMillis())
                var  oldCount = KVUtil.getInstance(this).getInt(StringDecoder.huren(""), 0)
                if (timeStamp != -10000000000)  {
                    if (!DateTimeUtil.isToday(timeStamp)) {
                        KVUtil.getInstance(this).putInt(StringDecoder.huren(""), 1)
                        setTrainTimeText(1)
                        KVUtil.getInstance(this).putBoolean(StringDecoder.huren(""), true)
                    }else{
                        oldCount++
                        setTrainTimeText(oldCount)
                        KVUtil.getInstance(this).putInt(StringDecoder.huren(""), oldCount)
                        if(count >= 4) {
                            if(KVUtil.getInstance(this).getBoolean(StringDecoder.huren(""), true)) {
                                KVUtil.getInstance(this).putInt(StringDecoder.huren(""), KVUtil.getInstance(this).getInt(StringDecoder.huren(""), 0) + 1)
                                KVUtil.getInstance(this).putBoolean(StringDecoder.huren(""), false)
                            }
                        }
                    }
                }
                KVUtil.getInstance(this).putLong(StringDecoder.huren(""), System.currentTimeMillis())

            }
            4 -> {
                //句子测试结束
                val time = intent.getIntExtra(StringDecoder.huren(""), 0)
                val serData = intent.getStringExtra(StringDecoder.huren("")) ?: ""
                val dataList = Gson().fromJson<List<SayingData>>(serData, object : TypeToken<List<SayingData>>() {}.type)
                val totalTime = (intent.getDoubleExtra(StringDecoder.huren(""), 0.0))
                val speed = intent.getDoubleExtra(StringDecoder.huren(""), 0.0)
                val errorNum = intent.getIntExtra(StringDecoder.huren(""), 0)
                val score = intent.getDoubleExtra(StringDecoder.huren(""), 0.0)

                binding.back.setOnClickListener{
                    ActivityUtils.finishToActivity(SayingTestActivity::class.java, true)
                }
                binding.reactionTrainEndScore.visibility = View.GONE
                binding.next.visibility = View.VISIBLE
                setTrainTimeText(SayingTestViewmodel().savePracticeTime(this))
                binding.next.setOnClickListener{
                    if (time > dataList.size - 1) {
                        Toast.makeText(this,StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
                    }else{
                        ActivityUtils.finishToActivity(SayingTestActivity::class.java, true)
                        val intent = Intent(this@ReactionTrainEndActivity, SayingTestActivity::class.java)
                        val data = BaseJsonViewData()
                        data.setBgImgUrl(this@ReactionTrainEndActivity.data.bgImgUrl)
                        data.setBgColorStart(this@ReactionTrainEndActivity.data.bgColorStart)
                        data.setBgColorEnd(this@ReactionTrainEndActivity.data.bgColorEnd)
                        data.setThemeColor(this@ReactionTrainEndActivity.data.themeColor)
                        intent.putExtra(StringDecoder.huren(""), data)
                        intent.putExtra(StringDecoder.huren(""), serData)
                        intent.putExtra(StringDecoder.huren(""), time)
                        this@ReactionTrainEndActivity.startActivity(intent)
                    }
                }
                binding.reactionTrainEndTitle.text = StringDecoder.huren("")
                binding.reactionTrainEndScore.text = ""
                binding.textView74.text = StringDecoder.huren("")
                binding.textView75.text = String.format(StringDecoder.huren(""), totalTime) + StringDecoder.huren("")
                binding.textView76.text = String.format(StringDecoder.huren(""), speed) + StringDecoder.huren("")
                binding.textView77.text = errorNum.toString()
                binding.textView78.text = String.format(StringDecoder.huren(""), score) + StringDecoder.huren("")
            }
        }
    }

    private fun setTrainTimeText(time: Int) {
        if (time >= 4) {
            binding.textView70.text = StringDecoder.huren("")
        }else{
            val ssb = SpannableStringBuilder()
            ssb.append(StringDecoder.huren(""))

            val timeSpan = SpannableString(time.toString())
            timeSpan.setSpan(ForegroundColorSpan(Color.parseColor(data.getThemeColor())), 0, time.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.append(timeSpan)

            ssb.append(StringDecoder.huren(""))
            val timeCount = (4 - time).toString()
            val timeCountSpan = SpannableString(timeCount)
            timeCountSpan.setSpan(ForegroundColorSpan(Color.parseColor(data.getThemeColor())), 0, timeCount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.append(timeCountSpan)
            ssb.append(StringDecoder.huren(""))

            binding.textView70.text = ssb
        }
    }

    override fun onBackPressed() {
        when (data.exeType) {
            4 -> {
                //句子测试结束
                ActivityUtils.finishToActivity(SayingTestActivity::class.java, true)
            }
        }
        super.onBackPressed()
    }


    override fun onViewInflate() {
        initView()
        initData()
    }

    override fun createViewBinding(): ComponentReactionTrainEndViewBinding {
        return ComponentReactionTrainEndViewBinding.inflate(LayoutInflater.from(this))
    }




    companion object {
        fun jumpToActivity(
            context: Context,
            reactTime: Double,
            handSpeed: Double,
            wrongTimes: Int,
            score: Double,
            position: Int,
            list: List<SayingData>,
            data: ReactionTrainViewData
        ) {
            val intent = Intent(context, ReactionTrainEndActivity::class.java)
            intent.putExtra(StringDecoder.huren(""), reactTime)
            intent.putExtra(StringDecoder.huren(""), handSpeed)
            intent.putExtra(StringDecoder.huren(""), wrongTimes)
            intent.putExtra(StringDecoder.huren(""), score)
            intent.putExtra(StringDecoder.huren(""), data)
            intent.putExtra(StringDecoder.huren(""), position)
            val serData = Gson().toJson(list)
            intent.putExtra(StringDecoder.huren(""), serData)
            context.startActivity(intent)
        }

    }

}
