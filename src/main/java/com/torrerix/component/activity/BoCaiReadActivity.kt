package com.torrerix.component.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater

import com.torrerix.component.data.BoCaiData
import com.torrerix.component.data.ReadBookItemData
import com.torrerix.component.data.ReadBookManager
import com.torrerix.component.databinding.BoCaiReadLookActivityBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.ReadBookView

import unnamed.StringDecoder

class BoCaiReadActivity: BaseActivity<BoCaiReadLookActivityBinding>() {

    lateinit var itemData: ReadBookItemData
    lateinit var data: BoCaiData

    private fun initButtonColor() {
        if (!itemData.state) {
            binding.button.text = StringDecoder.huren("")
            binding.button.setBackgroundColor(Color.parseColor(data.themeColor))
        } else {
            binding.button.text = StringDecoder.huren("")
            binding.button.setBackgroundColor(Color.parseColor(StringDecoder.huren("")))
        }
    }
    override fun onViewInflate() {
        ReadBookView.booksChanged = true
        binding.linear.setOnClickListener {
            onBackPressed()
        }
        val getExtraData = intent.getSerializableExtra(StringDecoder.huren(""))?: throw NullPointerException(StringDecoder.huren(""))
        data = getExtraData as BoCaiData
        val getExtraItemData = intent.getSerializableExtra(StringDecoder.huren(""))?: throw NullPointerException(StringDecoder.huren(""))
        itemData = getExtraItemData as ReadBookItemData
        if (!data.secondUrl.isNullOrBlank()) GlideUtils.load(this, binding.root, data.secondUrl) else {
            if (!data.bgColorStart.isNullOrBlank() && !data.bgColorEnd.isNullOrBlank()) {
                val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor(data.bgColorStart), Color.parseColor(data.bgColorEnd)))
                binding.root.background = drawable
            }
        }
        binding.mContent.text = itemData.content
        GlideUtils.load(this, binding.imageView, itemData.img)
        binding.textview.text = itemData.name
        initButtonColor()
        binding.button.setOnClickListener {
            initButtonColor()
            val data = ReadBookManager.requestData()
            val indexOf = data.indexOf(itemData)
            itemData.state = !itemData.state
            initButtonColor()
            data.toMutableList()[indexOf].state = itemData.state
            ReadBookManager.saveDataList(data)
        }
    }

    override fun createViewBinding(): BoCaiReadLookActivityBinding {
        return BoCaiReadLookActivityBinding.inflate(LayoutInflater.from(this))
    }

}
