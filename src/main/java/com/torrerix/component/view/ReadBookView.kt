package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.torrerix.component.activity.BoCaiEditActivity
import com.torrerix.component.activity.BoCaiReadActivity
import com.torrerix.component.adapter.ReadBookQuickAdapter
import com.torrerix.component.data.BoCaiData
import com.torrerix.component.data.ChouQianBaseData
import com.torrerix.component.data.ReadBookManager
import com.torrerix.component.databinding.BoCaiReadbookViewBinding
import com.torrerix.component.util.GlideUtils
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class ReadBookView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : JsonBaseView(context, attributeSet) {

    val binding = BoCaiReadbookViewBinding.inflate(LayoutInflater.from(context))

    val adapter = ReadBookQuickAdapter()
    private var data: BoCaiData? = null

    init {
        addView(binding.root)
        ReadBookManager.setApplicationContext(context)
    }

    private fun initData() {
        ReadBookManager.requestData()
            .filter { it.state }
    }

    companion object {

        var booksChanged = false
    }

    override fun onCreate() {
        data?.let {
            GlideUtils.load(context, binding.image, it.bgImgUrl)
            binding.sign.setData(ChouQianBaseData(it.doubleImg))
            binding.sign.invalidate()
        }
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.addItemDecoration(VerticalSpacingItemDecoration(12, false))
        binding.recycler.adapter = adapter
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        Glide.with(context)
                            .resumeRequests()
                    }
                    else -> {
                        Glide.with(context)
                            .pauseRequests()
                    }
                }
            }

        })
        val dataList = ReadBookManager.requestData().toMutableList()
        dataList.shuffle()
        adapter.setNewInstance(dataList)
        adapter.setOnItemClickListener { adapter1, view, position ->
            val item = adapter.getItem(position)
            val intent = Intent(context, BoCaiReadActivity::class.java)
            intent.putExtra(StringDecoder.huren(""), item)
            intent.putExtra(StringDecoder.huren(""), data)
            context.startActivity(intent)
        }
        binding.image.setOnClickListener {
            val intent = Intent(context, BoCaiEditActivity::class.java)
            intent.putExtra(StringDecoder.huren(""), data)
            context.startActivity(
                intent
            )
        }
        ReadBookManager.saveDataList(dataList.toMutableSet())
        initData()

    }

    override fun onPause() {
    }

    override fun onResume() {
        if (adapter != null) {
            if (booksChanged) {
                val requestData = ReadBookManager.requestData()
                adapter.setNewInstance(requestData.toMutableList())
            }
        }
    }

    override fun onDestroy() {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        if (!dataJson.isBlank()) {
            data = Gson().fromJson(dataJson, BoCaiData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {
    }


}
