package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.RedBagNowActivity
import com.torrerix.component.activity.RedBagTheLast
import com.torrerix.component.adapter.RedBagChooseAdapter
import com.torrerix.component.data.ChouQianBaseData
import com.torrerix.component.data.SingleStringData
import com.torrerix.component.databinding.RedBagChooseViewBinding
import com.torrerix.component.util.GlideUtils
import unnamed.StringDecoder

class RedBagChoosView(context: Context) : JsonBaseView(context) {

    var coverUrls = mutableListOf<String>()

    private lateinit var adapter: RedBagChooseAdapter

    override fun onCreate() {
        initView()
    }

    override fun setDataJson(dataJson: String) {
        if (dataJson.isNotBlank()) {
            data = Gson().fromJson(dataJson, ChouQianBaseData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {
        val listData = Gson().fromJson<List<SingleStringData>>(dataListJson, object : TypeToken<List<SingleStringData>>() {}.type)
        if (listData.isNotEmpty()) {
            listData.forEach {
                coverUrls.add(it.string)
            }
        }
    }

    private val binding: RedBagChooseViewBinding by lazy { RedBagChooseViewBinding.inflate(LayoutInflater.from(context)) }

    var data: ChouQianBaseData? = null

    init {
        addView(binding.root)
    }

    private fun initView() {
        GlideUtils.load(context, binding.img1, StringDecoder.huren(""))
        GlideUtils.load(context, binding.img2, StringDecoder.huren(""))

        data?.let {
            if (it.themeColor!!.isNotBlank()) {
                binding.btn.setBackgroundColor(Color.parseColor(it.themeColor))
            }
        }
        binding.btn.setOnClickListener {
            val intent = Intent(this.context, RedBagTheLast::class.java)
            intent.putExtra(StringDecoder.huren(""), data)
            this.context.startActivity(intent)
            
        }

        adapter = RedBagChooseAdapter(list = coverUrls, context = context) { chooseIndex ->
            val intent = Intent(this.context, RedBagNowActivity::class.java)
            intent.putExtra(StringDecoder.huren(""), data)
            intent.putExtra(StringDecoder.huren(""), coverUrls[chooseIndex])
            this.context.startActivity(intent)
        }
        binding.viewPager22.adapter = adapter
    }

    override fun setViewJson(viewJson: String) {

    }

    override fun onResume() {

    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }
}
