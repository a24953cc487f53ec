/*
 * Hosts three child views from one inflated layout and gives each a variant of the same parsed
 * style. onCreate attaches the layout, and setDataJson parses the JSON with Gson and pushes
 * copy(2), copy(3) and copy(4) to sub2, sub3 and sub4. The other lifecycle and JSON hooks do
 * nothing.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.data.DriverPassSubsViewData
import com.torrerix.component.databinding.ComponentViewDriverPassSubBinding

class DriverPassSubView @JvmOverloads constructor(context: Context,attrs : AttributeSet?=null)
    : JsonBaseView(context,attrs){

    private val binding = ComponentViewDriverPassSubBinding.inflate(LayoutInflater.from(context))

    /**
     * Holds the last parsed style, but only setDataJson reads it.
     */
    private var styleData : DriverPassSubsViewData? = null

    override fun setDataJson(dataJson: String) {
        styleData = Gson().fromJson(dataJson,DriverPassSubsViewData::class.java)
        // When parsing yields null, the ?. call hands null to each child instead of a copy.
        binding.sub2.setStyleData(styleData?.copy(2))
        binding.sub3.setStyleData(styleData?.copy(3))
        binding.sub4.setStyleData(styleData?.copy(4))
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onDestroy() {
    }

    override fun onCreate() {
        addView(binding.root)
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataListJson(dataListJson: String) {

    }
}
