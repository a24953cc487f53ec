package com.torrerix.component.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.adapter.IdiomStoreAdapter
import com.torrerix.component.data.ACommonData
import com.torrerix.component.data.IdiomStoreData
import com.torrerix.component.databinding.ComponentActivitySearchIdiomBinding
import com.torrerix.component.util.GlideUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class IdiomSearchActivity : BaseActivity<ComponentActivitySearchIdiomBinding>() {
    private var idiomList: MutableList<IdiomStoreData> = mutableListOf()
    private var data: ACommonData = ACommonData()
    val adapter: IdiomStoreAdapter = IdiomStoreAdapter()
    private val searchList: ArrayList<IdiomStoreData> = arrayListOf()

    private fun initData() {
        Glide.with(applicationContext)
            .load(StringDecoder.huren(""))
            .into(binding.nullIv)
        val configJson = intent.getStringExtra(StringDecoder.huren("")) ?: ""
        if (configJson.isNotBlank()) {
            data = Gson().fromJson(configJson, ACommonData::class.java)
            data.bgImgUrl.takeIf { !it.isNullOrBlank() }?.also { bg ->
                GlideUtils.setBackgroundImg(bg, binding.root)
            } ?: run {
                data.bgColorStart.takeIf { !it.isNullOrBlank() }?.also { start ->
                    data.bgColorEnd.takeIf { !it.isNullOrBlank() }?.also { end ->
                        val gradientDrawable = GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(Color.parseColor(start), Color.parseColor(end))
                        )
                        binding.root.background = gradientDrawable

                    }
                }
            }
            data.themeColor.takeIf { !it.isNullOrBlank() }?.also { theme ->
                binding.idiomSearchBt.setTextColor(Color.parseColor(theme))


            }
        }
        val listJson = intent.getStringExtra(StringDecoder.huren("")) ?: ""
        if (listJson.isNotBlank()) {
            idiomList = Gson().fromJson<MutableList<IdiomStoreData>>(
                listJson,
                object : TypeToken<MutableList<IdiomStoreData>>() {}.type
            )
        }
        val searchText = intent.getStringExtra(StringDecoder.huren("")) ?: ""
        if (searchText.isNotBlank()){
            binding.idiomSearch.setText(searchText)
            search(searchText)
        }
    }

    private fun initView() {
        binding.idiomBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.idiomRecycler.layoutManager = LinearLayoutManager(this)
        binding.idiomRecycler.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.getItem(position)
            val itemJson = Gson().toJson(data)
            val dataJson = Gson().toJson(this@IdiomSearchActivity.data)
            val detailIntent = Intent(this, IdiomDetailActivity::class.java).apply {
                putExtra(StringDecoder.huren(""), itemJson)
                putExtra(StringDecoder.huren(""), dataJson)
            }
            startActivity(detailIntent)
        }
        binding.idiomSearchBt.setOnClickListener {
            val text = binding.idiomSearch.text.trim().toString()
            search(text)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun search(text: String) {
        searchList.clear()
        for (idiom in idiomList) {
            val word = idiom.name
            // The query is matched literally inside the pattern
            val pattern = StringDecoder.huren("")+Regex.escape(text)+StringDecoder.huren("")
            val regex = Regex(pattern)
            if (regex.matches(word)) {
                searchList.add(idiom)
            }

        }
        adapter.setList(searchList)
        if (searchList.isEmpty()) {
            binding.nullIv.visibility = View.VISIBLE
            binding.nullTv.visibility = View.VISIBLE
        } else {
            binding.nullIv.visibility = View.GONE
            binding.nullTv.visibility = View.GONE
        }
        // A blank query shows the whole list again
        if (text.isBlank()) {
            adapter.setList(idiomList)
        }
    }

    override fun createViewBinding(): ComponentActivitySearchIdiomBinding {
        return ComponentActivitySearchIdiomBinding.inflate(LayoutInflater.from(this))
    }

    override fun onViewInflate() {
        initView()
        initData()
    }
}
