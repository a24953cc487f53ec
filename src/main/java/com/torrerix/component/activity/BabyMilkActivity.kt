package com.torrerix.component.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import com.google.gson.Gson
import com.torrerix.component.R
import com.torrerix.component.data.BabyAdapterData
import com.torrerix.component.data.BabyData
import com.torrerix.component.databinding.ComponentActivityBabyMilkBinding
import com.torrerix.component.dialog.HMSPickerDialog
import com.torrerix.component.util.ColorUtil
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.viewmodel.BabyRecordViewmodel
import com.torrerix.component.viewmodel.JsonViewLiveData
import unnamed.StringDecoder

class BabyMilkActivity : BaseActivity<ComponentActivityBabyMilkBinding>() {
    private var babyData:BabyAdapterData? = null
    private var position = -1
    private var selectColor  = -1
    private var unSelectColor = -1
    private var themeColor = ""
    private var viewmodel = BabyRecordViewmodel()
    private var feed = ""
    private var name = ""
    private fun initData(){
        val data = intent.getStringExtra(StringDecoder.huren(""))
        if (!data.isNullOrBlank()){
            val source = Gson().fromJson(data, BabyData::class.java)
            if (!source.bgImgUrl.isNullOrBlank()){
                GlideUtils.setBackgroundImg(source.bgImgUrl?:"",binding.root)
            }else if (!source.bgColorStart.isNullOrBlank() && !source.bgColorEnd.isNullOrBlank()){
                val gradientDrawableLinear = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor(source.bgColorStart),
                        Color.parseColor(source.bgColorEnd)
                    )
                )
                binding.root.background = gradientDrawableLinear
            }
            themeColor = source.themeColor?:StringDecoder.huren("")
            binding.babyLayout.setBackgroundColor(Color.parseColor(themeColor))
            selectColor = ColorUtil.getAlphaColor(source.themeColor?:StringDecoder.huren(""),0.5f)

            unSelectColor = Color.parseColor(StringDecoder.huren(""))

            binding.babySave.setBackgroundColor(Color.parseColor(themeColor))
        }
        val record = intent.getStringExtra(StringDecoder.huren(""))
        if (!record.isNullOrBlank()){
            babyData = Gson().fromJson(record, BabyAdapterData::class.java)
            binding.babyEditName.text = babyData?.startTime
            binding.babyLess.setText(babyData?.ohter)

            if (babyData?.name == StringDecoder.huren("")){
                name = StringDecoder.huren("")
                showRecord()
            }else{
                name = StringDecoder.huren("")
                showTime()
            }
            val string  = resources.getStringArray(R.array.feed_sting)
            val index = string.indexOf(babyData?.endTime)
            if (index != -1){
            binding.babyFeed.setSelection(index)
            }
        } else {
            showRecord()
        }
        position  = intent.getIntExtra(StringDecoder.huren(""),-1)

    }

    private fun initView() {
        binding.babyBack.setOnClickListener {
            finish()
        }
        name = StringDecoder.huren("")
        binding.babyRecord.setOnClickListener {
            name = StringDecoder.huren("")
            showRecord()
        }
        binding.babyTime.setOnClickListener {
            name = StringDecoder.huren("")
            showTime()
        }

        binding.babyFeed.onItemSelectedListener = object :AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                feed = parent?.getItemAtPosition(position).toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        binding.babyEditName.setOnClickListener {
            val dialog = HMSPickerDialog(this,object :Function1<HMSPickerDialog.TimeInfo,Unit>{
                override fun invoke(info: HMSPickerDialog.TimeInfo) {
                    binding.babyEditName.text = info.hour.toString()+":"+info.minute+":"+info.second

                }

            })
            dialog.show()
        }

        binding.babySave.setOnClickListener {
            val time = binding.babyEditName.text.toString().trim()
            val less = binding.babyLess.text.toString().trim()
            if (time.isBlank()){
                Toast.makeText(this,StringDecoder.huren(""),Toast.LENGTH_SHORT).show()
            }else if (feed.isBlank()){
                Toast.makeText(this,StringDecoder.huren(""),Toast.LENGTH_SHORT).show()
            }else{
                if (babyData!=null){
                    val data = viewmodel.getBabyList(this)
                    babyData?.startTime = time
                    babyData?.endTime = feed
                    babyData?.ohter = less
                    babyData?.name = name
                    babyData?.imgUrl = StringDecoder.huren("")
                    if (position != -1){
                        data.set(position,babyData!!)
                        viewmodel.saveBabyList(data,this)
                        JsonViewLiveData.babyListLiveData.postValue(data)
                    }
                }else {
                    babyData = BabyAdapterData(name, StringDecoder.huren(""), endTime = feed, startTime = time,
                        ohter = less)
                    val list = viewmodel.getBabyList(this)
                    list.add(babyData!!)
                    viewmodel.saveBabyList(list,this)
                    JsonViewLiveData.babyListLiveData.postValue(list)
                }
                finish()
            }
        }
    }

    private fun showRecord(){
        binding.babyRecord.setBackgroundColor(Color.parseColor(StringDecoder.huren("")))
        binding.babyTime.setBackgroundColor(Color.parseColor(themeColor))
        if (unSelectColor!=-1){
            binding.babyRecord.setTextColor(selectColor)
            binding.babyTime.setTextColor(unSelectColor)
        }
    }
    private fun showTime(){
        binding.babyRecord.setBackgroundColor(Color.parseColor(themeColor))
        binding.babyTime.setBackgroundColor(Color.parseColor(StringDecoder.huren("")))
        if (selectColor!=-1){
            binding.babyRecord.setTextColor(unSelectColor)
            binding.babyTime.setTextColor(selectColor)
        }

    }
    override fun onViewInflate() {
        initView()
        initData()
    }

    override fun createViewBinding(): ComponentActivityBabyMilkBinding {
        return ComponentActivityBabyMilkBinding.inflate(LayoutInflater.from(this))
    }

}
