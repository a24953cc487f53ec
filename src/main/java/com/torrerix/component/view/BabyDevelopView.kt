package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.torrerix.component.activity.BabyDevelopActivity
import com.torrerix.component.adapter.BabyDevelopAdapter
import com.torrerix.component.data.BabyDevelopData
import com.torrerix.component.data.BabyMainData
import com.torrerix.component.data.BabyMainDataList
import com.torrerix.component.databinding.ComponentFragmentBabyDevelopBinding
import com.torrerix.component.viewmodel.JsonViewLiveData
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.mmkv.MMKV

import com.bumptech.glide.Glide
import unnamed.StringDecoder

class BabyDevelopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {
    private lateinit var adapter: BabyDevelopAdapter
    private var datalist: MutableList<BabyMainData> = mutableListOf()
    var data = BabyDevelopData()
    var bg: String = StringDecoder.huren("")
    var secondBg: String = StringDecoder.huren("")
    val binding = ComponentFragmentBabyDevelopBinding.inflate(
        LayoutInflater.from(context)
    )

    init {
        addView(binding.root)
    }

    private fun initData() {
        bg = data.bgImgUrl ?: ""
        secondBg = data.bgImgUrl ?: ""
        Glide.with(context.applicationContext)
            .load(data.buttonUrl)
            .into(binding.babyAdd)
        // no theme colour leaves the button uncoloured, as the list's names are
        data.themeColor?.takeIf { it.isNotBlank() }?.let {
            binding.babyAdd.setColorFilter(
                Color.parseColor(it),
                PorterDuff.Mode.DST_IN
            )
        }
        adapter.setMColor(data.themeColor ?: "", bg, data)
    }

    private fun initView() {
        Glide.with(context.applicationContext)
            .load(StringDecoder.huren(""))
            .into(binding.theme)
        Glide.with(context.applicationContext)
            .load(StringDecoder.huren(""))
            .into(binding.titleBt)
        binding.titleBt.setVisibility(View.GONE)
        binding.theme.setVisibility(View.GONE)
        getSavedData()?.let { datalist.addAll(it.babyList) }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = BabyDevelopAdapter(datalist, context)
        binding.recyclerView.adapter = adapter

        // 添加间隔
        binding.recyclerView.addItemDecoration(VerticalSpacingItemDecoration(10, false))
        binding.babyAdd.setOnClickListener {
            val intent = Intent(context, BabyDevelopActivity::class.java)
            intent.putExtra(StringDecoder.huren(""), secondBg)
            context.startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        onActivityResult()
    }

    private fun onActivityResult() {
        JsonViewLiveData.babyLiveData.observe(this) {
            datalist.add(it)
            Log.d(StringDecoder.huren(""), StringDecoder.huren("") + it)
            saveData(datalist)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate() {
        initView()
        initData()
    }

    override fun onDestroy() {
        saveData(datalist)
    }

    fun saveData(datalist: MutableList<BabyMainData>) {
        val mmkv = MMKV.defaultMMKV()
        val babyMainDataList = BabyMainDataList(datalist)
        Log.d(StringDecoder.huren(""), StringDecoder.huren("") + babyMainDataList)
        mmkv.encode(StringDecoder.huren(""), babyMainDataList)
    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun setDataJson(dataJson: String) {
        if (!dataJson.isBlank()) {
            data = Gson().fromJson(dataJson, BabyDevelopData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }

    fun getSavedData(): BabyMainDataList? {
        val mmkv = MMKV.defaultMMKV() // 默认实例
        val saved = mmkv.decodeParcelable(StringDecoder.huren(""), BabyMainDataList::class.java)
        Log.d(StringDecoder.huren(""), StringDecoder.huren("") + saved)
        return saved
    }
}
