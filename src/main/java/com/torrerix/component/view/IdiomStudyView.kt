package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.IdiomStudyActivity
import com.torrerix.component.activity.IdiomStudyLastActivity
import com.torrerix.component.data.IdiomStudy
import com.torrerix.component.data.IdiomStudyData
import com.torrerix.component.databinding.IdiomStudyLayoutBinding
import com.torrerix.component.util.LogUtil
import com.torrerix.component.util.dataUtil
import com.tencent.mmkv.MMKV
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class IdiomStudyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    var item = 0
    private var data: IdiomStudyData? = null
    private fun initView() {
        val data = data ?: return
        data.textColor?.let {
            binding.change.setTextColor(Color.parseColor(it))
            binding.textView45.setTextColor(Color.parseColor(it))
            binding.textView46.setTextColor(Color.parseColor(it))
            binding.textView47.setTextColor(Color.parseColor(it))
            binding.text58.setTextColor(Color.parseColor(it))
        }
        data.buttonColor?.let {
            binding.study.setBackgroundColor(Color.parseColor(it))

        }
        data.imageIcon?.let {
            Glide.with(context).load(it).into(binding.imageView22)
        }
        binding.theme.text = data.textString ?: StringDecoder.huren("")
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor(data.bgColorStart),
                Color.parseColor(data.bgColorEnd)
            )
        )
        binding.roundConstraintLayout3.background = gradientDrawable
        binding.round4.background = gradientDrawable
    }

    override fun setBackground(background: Drawable?) {
        binding.bg.background = background
    }

    override fun setBackgroundColor(color: Int) {
        binding.bg.setBackgroundColor(color)
    }

    override fun setBackgroundResource(resid: Int) {
        binding.bg.setBackgroundResource(resid)
    }

    override fun setDataJson(dataJson: String) {
        data = Gson().fromJson(dataJson, IdiomStudyData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
        LogUtil.logLongString(StringDecoder.huren(""), dataListJson)
        var dataList = Gson().fromJson<MutableList<IdiomStudy>>(
            dataListJson, object :
                TypeToken<MutableList<IdiomStudy>>() {}.type
        )
        if (dataList.isEmpty()) {
            dataList.add(
                IdiomStudy(
                    1,
                    StringDecoder.huren(""),
                    StringDecoder.huren(""),
                    StringDecoder.huren(""),
                    StringDecoder.huren(""),
                    StringDecoder.huren(""),
                    StringDecoder.huren(""),
                    false
                )
            )
        }
        // keep only four-character idioms whose pinyin has four syllables
        dataList = dataList.filter {
            it.phrase.length == 4 && it.pinyin.split(StringDecoder.huren("")).size == 4
        }.toMutableList()
        dataUtil.counts = dataList.size
        Log.d(StringDecoder.huren(""), StringDecoder.huren("") + dataList)
        loadLiveData()
        dataUtil.run {
            if (first) {
                readyDo.postValue(dataList)
                readyDo.value = dataList
                setNotFirst()
                binding.size.text = "${counts - readyDo.value!!.size}/${counts}"
                Log.d(StringDecoder.huren(""), "${StringDecoder.huren("")}${readyDo.value!!.size},")
            }
        }
        binding.run {
            study.setOnClickListener {
                val intent = Intent(context,IdiomStudyLastActivity::class.java)
                intent.putExtra(StringDecoder.huren(""),data)
                context.startActivity(intent)
            }
            change.setOnClickListener {
                val intent = Intent(context,IdiomStudyActivity::class.java)
                intent.putExtra(StringDecoder.huren(""),data)
                context.startActivity(intent)
            }
            dataUtil.apply {
                progress.observe(context as LifecycleOwner, Observer {
                    binding.progress.progress = it
                    binding.size.text = "${counts - readyDo.value!!.size}/${counts}"
                })
                todayRestudy.observe(context as LifecycleOwner, Observer {
                    daixuexi.text = (counts - it).toString()
                    binding.progress.progress =
                        ((((counts - readyDo.value!!.size).toFloat() * 100) / counts).toInt())
                })
                todayStudy.observe(context as LifecycleOwner, Observer {
                    everyday.text = "${StringDecoder.huren("")}$it"
                })
                needRestudy.observe(context as LifecycleOwner, Observer {
                    xugonggu.text = "$it"
                })
                binding.size.text = "${counts - readyDo.value!!.size}/${counts}"
                binding.progress.progress =
                    ((((counts - readyDo.value!!.size).toFloat() * 100) / counts).toInt())
            }
        }
    }

    override fun setViewJson(viewJson: String) {
    }


    val first: Boolean
        get() {
            val mmkv = MMKV.defaultMMKV()
            val decodeBool = mmkv.decodeBool(StringDecoder.huren(""), true)
            return decodeBool
        }

    fun setNotFirst() {
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode(StringDecoder.huren(""), false)
    }

    fun loadLiveData() {
        val mmkv = MMKV.defaultMMKV()
        dataUtil.apply {
            progress.value = mmkv.decodeInt(StringDecoder.huren(""), 0)
            todayStudy.value = mmkv.decodeInt(StringDecoder.huren(""), 0)
            needRestudy.value = mmkv.decodeInt(StringDecoder.huren(""), 0)
            todayRestudy.value = mmkv.decodeInt(StringDecoder.huren(""), 0)
            todayStudyModel.value = mmkv.decodeInt(StringDecoder.huren(""), 0)
            val readyDo = mmkv.decodeStringSet(StringDecoder.huren(""), setOf())
            this.readyDo.value = readyDo.map {
                IdiomStudy.fromJson(it)
            }.toMutableList()
            Log.d(StringDecoder.huren(""), StringDecoder.huren("") + readyDo)
        }
    }

    override fun onCreate() {
        initView()
    }


    override fun onResume() {

    }

    override fun onPause() {
        saveLiveData()
    }

    fun saveLiveData() {
        val mmkv = MMKV.defaultMMKV()
        dataUtil.apply {
            mmkv.encode(StringDecoder.huren(""), progress.value ?: 0)
            mmkv.encode(StringDecoder.huren(""), todayStudy.value ?: 0)
            mmkv.encode(StringDecoder.huren(""), needRestudy.value ?: 0)
            mmkv.encode(StringDecoder.huren(""), todayRestudy.value ?: 0)
            mmkv.encode(StringDecoder.huren(""), todayStudyModel.value ?: 0)
            mmkv.encode(StringDecoder.huren(""), (readyDo.value?.map { it.toJson() } ?: emptyList<String>()).toSet())
        }
    }

    override fun onDestroy() {

    }

    val binding = IdiomStudyLayoutBinding.inflate(LayoutInflater.from(context))

    init {
        addView(
            binding.root,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        )
    }
}
