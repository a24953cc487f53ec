package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.torrerix.component.databinding.ComponentActivityRulerBinding

class RulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    val binding = ComponentActivityRulerBinding.inflate(LayoutInflater.from(context))

    override fun onCreate() {
        addView(binding.root)
        initView()
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun setDataJson(dataJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataListJson(dataListJson: String) {

    }

    private fun initView() {
    }
}
