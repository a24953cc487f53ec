package com.torrerix.component.activity

import android.content.Intent
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.torrerix.component.data.SearchQuestionsViewData
import com.torrerix.component.databinding.ComponentFragmentSearchClipBinding
import com.torrerix.component.util.BitmapUtil
import unnamed.StringDecoder

class SearchClipActivity : BaseActivity<ComponentFragmentSearchClipBinding>() {

    private lateinit var searchQuestionsViewData: SearchQuestionsViewData

    override fun createViewBinding(): ComponentFragmentSearchClipBinding {
        return ComponentFragmentSearchClipBinding.inflate(layoutInflater)
    }

    override fun onViewInflate() {
        searchQuestionsViewData = intent.getSerializableExtra(StringDecoder.huren("")) as SearchQuestionsViewData?
            ?: throw NullPointerException(StringDecoder.huren(""))

        var pictureUri = intent.extras?.getString(StringDecoder.huren(""))
        with(binding) {
            pictureUri?.let {
                BitmapUtil.uriToBitmap(this@SearchClipActivity, it)?.let { picture ->
                    pictureEditView.setPicture(picture)
                }
            }
            confirm.setOnClickListener {
                try {
                    val clipBitmap = pictureEditView.getClipBitmap()
                    if (null != pictureUri && ::searchQuestionsViewData.isInitialized) {
                        val intent = Intent(this@SearchClipActivity, PhotoSearchResultActivity::class.java)
                        Log.d(StringDecoder.huren(""), StringDecoder.huren("") + BitmapUtil.bitmapToUri(this@SearchClipActivity, clipBitmap))
                        intent.putExtra(StringDecoder.huren(""), BitmapUtil.bitmapToUri(this@SearchClipActivity, clipBitmap).toString())
                        intent.putExtra(StringDecoder.huren(""), searchQuestionsViewData)
                        startActivity(intent)
                    }
                } catch (exception: java.lang.Exception) {
                    Log.e(StringDecoder.huren(""), StringDecoder.huren(""), exception)
                    ToastUtils.showShort(StringDecoder.huren(""))
                }
            }

            close.setOnClickListener { this@SearchClipActivity.finish() }
        }
    }
}
