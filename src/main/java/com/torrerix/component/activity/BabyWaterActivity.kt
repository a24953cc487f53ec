package com.torrerix.component.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.data.BabyAdapterData
import com.torrerix.component.data.BabyData
import com.torrerix.component.databinding.ComponentActivityBabyWaterBinding
import com.torrerix.component.dialog.HMSPickerDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.viewmodel.BabyRecordViewmodel
import com.torrerix.component.viewmodel.JsonViewLiveData
import android.widget.Toast
import unnamed.StringDecoder

class BabyWaterActivity: BaseActivity<ComponentActivityBabyWaterBinding>() {

    override fun onViewInflate() {
        initView()
        initData()
    }

    override fun createViewBinding(): ComponentActivityBabyWaterBinding {
        return ComponentActivityBabyWaterBinding.inflate(LayoutInflater.from(this))
    }

    private var babyData: BabyAdapterData? = null
    private var position: Int = -1
    private var viewmodel: BabyRecordViewmodel = BabyRecordViewmodel()
    private var text: String = ""

    private fun initData() {
        val style = intent.getStringExtra(StringDecoder.huren(""))?: ""
        if (style.isNotBlank()) {
            val data = Gson().fromJson(style, BabyData::class.java)
            if (!data.bgImgUrl.isNullOrBlank()) {
                GlideUtils.setBackgroundImg(data.bgImgUrl, binding.root)
            } else if (!data.bgColorStart.isNullOrBlank() && !data.bgColorEnd.isNullOrBlank()) {
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(Color.parseColor(data.bgColorStart), Color.parseColor(data.bgColorEnd))
                )
                binding.root.background = gradientDrawable
            }
            binding.babySave.setBackgroundColor(Color.parseColor(data.themeColor))
        }
        val record = intent.getStringExtra(StringDecoder.huren(""))?: ""
        if (record.isNotBlank()) {
            this.babyData = Gson().fromJson(record, BabyAdapterData::class.java)
            text = this.babyData?.endTime?: ""
            judgeText()

            binding.babyDate.setText(this.babyData?.startTime)
            binding.babyLess.setText(this.babyData?.ohter)

        }

        this.position = intent.getIntExtra(StringDecoder.huren(""), -1)
    }

    private fun initView() {
        binding.babyBack.setOnClickListener { finish() }
        binding.babyGan.setOnClickListener { text = StringDecoder.huren(""); judgeText() }
        binding.babyHalfGan.setOnClickListener { text = StringDecoder.huren(""); judgeText() }
        binding.babyShi.setOnClickListener { text = StringDecoder.huren(""); judgeText() }
        binding.babyClean.setOnClickListener { text = StringDecoder.huren(""); judgeText() }
        binding.babyDate.setOnClickListener { HMSPickerDialog(this, BabyWaterDateTimeListener(this)).show() }
        binding.babySave.setOnClickListener {
            val date = binding.babyDate.text.toString().trim()
            val other = binding.babyLess.text.toString().trim()

            if (date.isBlank()) {
                Toast.makeText(this, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else if (text.isBlank()) {
                Toast.makeText(this, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (this.babyData != null) {
                val list = viewmodel.getBabyList(this)
                this.babyData?.startTime = date
                this.babyData?.endTime = text
                this.babyData?.ohter = other
                this.babyData?.name = StringDecoder.huren("")
                this.babyData?.imgUrl = StringDecoder.huren("")
                if (this.position != -1) {
                    list[this.position] = this.babyData!!
                    viewmodel.saveBabyList(list, this)
                    JsonViewLiveData.babyListLiveData.postValue(list)
                }
            } else {
                this.babyData = BabyAdapterData(StringDecoder.huren(""), StringDecoder.huren(""), date, text, other)
                val list = viewmodel.getBabyList(this)
                list.add(this.babyData!!)
                viewmodel.saveBabyList(list, this)
                JsonViewLiveData.babyListLiveData.postValue(list)
            }
            finish()
        }
    }

    private fun judgeText() {
        val list = arrayListOf(
            binding.babyGan,
            binding.babyHalfGan,
            binding.babyShi,
            binding.babyClean
        )
        for (i in list) {
            if (i.text == text) {
                i.setTextColor(Color.parseColor(StringDecoder.huren("")))
                i.setBackgroundColor(Color.parseColor(StringDecoder.huren("")))
                continue
            }
            i.setTextColor(Color.parseColor(StringDecoder.huren("")))
            i.setBackgroundColor(Color.parseColor(StringDecoder.huren("")))
        }
    }

}
