package com.torrerix.component.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import com.abdu.project.mucompass.MainCompassFragment
import com.google.gson.Gson
import com.torrerix.component.data.BackgroundData
import unnamed.StringDecoder

class MineCompassView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?=null) : JsonBaseView(context, attributeSet){

    init {
        id = View.generateViewId()
    }

    var data: BackgroundData = BackgroundData()

    private fun initView() {
        val fragment: Fragment = MainCompassFragment().apply {
            arguments = Bundle().apply {
                putString(
                    StringDecoder.decode(""), Gson().toJson(
                        data
                    )
                )
            }
        }
        requireFragment().childFragmentManager.beginTransaction().add(id,
            fragment).commitAllowingStateLoss()
    }
    override fun onCreate() {
        initView()
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    override fun setDataJson(dataJson: String) {
        if (dataJson.isNotBlank()){
            data = Gson().fromJson(dataJson, BackgroundData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }
}
