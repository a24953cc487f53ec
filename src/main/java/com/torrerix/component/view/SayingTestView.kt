package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.SayingTestActivity
import com.torrerix.component.adapter.SayingAdapter
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.data.SayingData
import com.torrerix.component.databinding.ComponentViewSayingTestListBinding
import unnamed.StringDecoder

class SayingTestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    val binding = ComponentViewSayingTestListBinding.inflate(LayoutInflater.from(context))

    val adapter = SayingAdapter()
    var data = BaseJsonViewData()
    var dataList: List<SayingData> = mutableListOf()

    init {
        addView(binding.root)
    }

    private fun initView() {
        binding.apply {
            recycler.layoutManager = LinearLayoutManager(context)
            recycler.adapter = adapter

            adapter.setOnItemClickListener { adapter, view, position ->
                val intent = Intent(context, SayingTestActivity::class.java)
                val list = Gson().toJson(dataList)
                intent.putExtra(StringDecoder.huren(""), data)
                intent.putExtra(StringDecoder.huren(""), list)
                intent.putExtra(StringDecoder.huren(""), position)
                context.startActivity(intent)
            }

            adapter.setList(dataList)
        }
    }

    override fun onCreate() {
        initView()
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun setDataJson(dataJson: String) {
        if (dataJson.isBlank()) {
            return
        }
        data = Gson().fromJson(dataJson, BaseJsonViewData::class.java)
    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataListJson(dataListJson: String) {
        if (dataListJson.isBlank()) {
            return
        }
        dataList = Gson().fromJson(dataListJson, object : TypeToken<List<SayingData>>() {}.type)
    }
}
