package com.torrerix.component.activity

import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.adapter.TouristAdapter
import com.torrerix.component.data.Travel
import com.torrerix.component.databinding.ComponentActivityTouristCollectBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.viewmodel.JsonViewLiveData
import com.torrerix.component.viewmodel.TouristViewmodel
import unnamed.StringDecoder

/**
 * 旅游收藏
 */
class TouristCollectActivity :BaseActivity<ComponentActivityTouristCollectBinding>() {

    private var viewmodel = TouristViewmodel()

    private var touristAdapter: TouristAdapter = TouristAdapter()

    private var collectList: List<Travel> = mutableListOf() //收藏

    private var searchList: List<Travel> = mutableListOf()  //搜索
    private fun getList() {
       val searchJson = intent.getStringExtra(StringDecoder.huren("")) ?: ""
       if (searchJson.isNotBlank()) {
           val type = object : TypeToken<MutableList<Travel>>() {}.type
           searchList = Gson().fromJson(searchJson, type)
       }

       //获取收藏的数据
        collectList = viewmodel.getCollectList(this)
        touristAdapter.setList(collectList)
    }

    private fun initView() {
        val jsonString = intent.getStringExtra(StringDecoder.huren("")) ?: ""

        if (jsonString.isNotBlank()) {
            binding.apply {
                GlideUtils.setBackgroundImg(jsonString, root)
            }
        }

        binding.touristRecycler.layoutManager = LinearLayoutManager(this)
        binding.touristRecycler.adapter = touristAdapter

        touristAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, TouristEvaluateActivity::class.java)
            val list = Gson().toJson(searchList)
            val searchIndex = searchList.indexOf(collectList[position])
            intent.putExtra(StringDecoder.huren(""),list)
            intent.putExtra(StringDecoder.huren(""), searchIndex)
            intent.putExtra(StringDecoder.huren(""), jsonString)
            startActivity(intent)
        }
        binding.touristBack.setOnClickListener {
            finish()
        }
    }

    override fun onViewInflate() {
        initView()
        getList()
        JsonViewLiveData.collectLiveData.observe(this){
            collectList = it
            touristAdapter.setList(it)
        }
        JsonViewLiveData.searchLiveData.observe(this) {
            searchList = it
        }
    }

    override fun createViewBinding(): ComponentActivityTouristCollectBinding {
        return ComponentActivityTouristCollectBinding.inflate(LayoutInflater.from(this))
    }


}
