package com.torrerix.component.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import com.torrerix.component.data.BackgroundData
import com.torrerix.component.databinding.RedbagSaysViewBinding
import com.torrerix.component.fragment.MineRedBagFragment
import unnamed.StringDecoder

class RedBagSaysView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    override fun onCreate() {
        initView()
    }

    override fun setDataJson(dataJson: String) {
        if (dataJson.isNotBlank()) {
            data = Gson().fromJson(dataJson,BackgroundData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    val binding: RedbagSaysViewBinding by lazy { RedbagSaysViewBinding.inflate(LayoutInflater.from(context)) }

    var data : BackgroundData = BackgroundData()
    
    init {
        addView(binding.root)
        id = View.generateViewId()
       
    }


    private fun initView() {
        val f = MineRedBagFragment()
        val bundle = Bundle()
        val json = Gson().toJson(data)
        bundle.putString(StringDecoder.huren(""),json)
        f.arguments = bundle
        requireFragment().childFragmentManager.beginTransaction().add(id,f).commitAllowingStateLoss()
    }

}
