package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.activity.ReactionTrainActivity
import com.torrerix.component.data.ReactionTrainViewData
import com.torrerix.component.databinding.ComponentReactionTrainEntryViewBinding
import com.torrerix.component.util.GlideUtils
import com.branevan.game.utils.util.KVUtil
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class ReactionTrainEntryView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : JsonBaseView(context, attr) {

    private val binding = ComponentReactionTrainEntryViewBinding.inflate(LayoutInflater.from(context))
    private lateinit var data: ReactionTrainViewData

    private fun initView() {

        addView(binding.root)

        Glide.with(context)
            .load(StringDecoder.huren(""))
            .into(binding.reactionTrainEntryImg)

        GlideUtils.setBackgroundImg(
            StringDecoder.huren(""),
            binding.layout2
        )

        when (data.exeType) {
            1 -> {
                val times = KVUtil.getInstance(context).getInt(StringDecoder.huren(""), 0)
                val bestTime = KVUtil.getInstance(context).getString(StringDecoder.huren(""), StringDecoder.huren(""))
                val checkinDays = KVUtil.getInstance(context).getInt(StringDecoder.huren(""), 0)

                binding.reactionTrainEntryExeTimes.text = "$times"
                binding.reactionTrainEntryCheckinTimes.text = "$checkinDays"
                if (bestTime!!.toInt() != -1) {
                    val minute = bestTime.toInt()/60
                    if (minute >= 1) {
                        val second = bestTime.toInt()%60
                        binding.reactionTrainEntryNewtime.text = "$minute"+""+"$second"+ ""
                    } else {
                        binding.reactionTrainEntryNewtime.text = "${bestTime.toInt()}"
                    }
                }
            }
            2 -> {
                binding.textView67.text = StringDecoder.huren("")
                binding.textView68.text = StringDecoder.huren("")
                val times = KVUtil.getInstance(context).getInt(StringDecoder.huren(""), 0)
                val bestTime = KVUtil.getInstance(context).getString(StringDecoder.huren(""), "")
                val checkinDays = KVUtil.getInstance(context).getInt(StringDecoder.huren(""), 0)
                binding.reactionTrainEntryExeTimes.text = "$times"
                binding.reactionTrainEntryCheckinTimes.text = "$checkinDays"
                if (bestTime!!.isBlank()){
                }else{
                    binding.reactionTrainEntryNewtime.text = "$bestTime"+ StringDecoder.huren("")
                }
            }
        }

        binding.reactionTrainEntryStartButton.setBackgroundColor(Color.parseColor(data.themeColor))
        binding.reactionTrainEntryStartButton.setOnClickListener {
            requireActivity().startActivity(
                Intent(
                    requireActivity(),
                    ReactionTrainActivity::class.java
                ).putExtra(
                    StringDecoder.huren(""),
                    data
                )
            )
        }
    }

    override fun onCreate() {
        initView()
    }

    override fun onPause() {
    }

    override fun onResume() {
        when (data.exeType) {
            1 -> {
                val times = KVUtil.getInstance(context).getInt(StringDecoder.huren(""), 0)
                val bestTime = KVUtil.getInstance(context).getString(StringDecoder.huren(""), StringDecoder.huren(""))
                val checkinDays = KVUtil.getInstance(context).getInt(StringDecoder.huren(""), 0)

                binding.reactionTrainEntryExeTimes.text = "$times"
                binding.reactionTrainEntryCheckinTimes.text = "$checkinDays"
                if (bestTime!!.toInt() != -1) {
                    val minute = bestTime.toInt()/60
                    if (minute >= 1) {
                        val second = bestTime.toInt()%60
                        binding.reactionTrainEntryNewtime.text = "$minute"+""+"$second"+ ""
                    } else {
                        binding.reactionTrainEntryNewtime.text = "${bestTime.toInt()}"
                    }
                }
            }
            2 -> {
                binding.textView67.text = StringDecoder.huren("")
                binding.textView68.text = StringDecoder.huren("")
                val times = KVUtil.getInstance(context).getInt(StringDecoder.huren(""), 0)
                val bestTime = KVUtil.getInstance(context).getString(StringDecoder.huren(""), "")
                val checkinDays = KVUtil.getInstance(context).getInt(StringDecoder.huren(""), 0)
                binding.reactionTrainEntryExeTimes.text = "$times"
                binding.reactionTrainEntryCheckinTimes.text = "$checkinDays"
                if (bestTime!!.isBlank()){
                }else{
                    binding.reactionTrainEntryNewtime.text = "$bestTime"+ StringDecoder.huren("")
                }
            }
        }
    }

    override fun onDestroy() {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        data = Gson().fromJson(dataJson, ReactionTrainViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }
}
