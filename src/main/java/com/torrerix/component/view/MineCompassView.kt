package com.torrerix.component.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import com.abdu.project.mucompass.MainCompassFragment
import com.google.gson.Gson
import com.torrerix.component.data.ACommonData2
import unnamed.StringDecoder

class MineCompassView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?=null) : JsonBaseView(context, attributeSet){

    init {
        id = View.generateViewId()
    }

    var data: ACommonData2 = ACommonData2()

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
            data = Gson().fromJson(dataJson, ACommonData2::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }
}
