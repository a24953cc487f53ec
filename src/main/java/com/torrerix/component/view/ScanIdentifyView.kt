package com.torrerix.component.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.torrerix.component.data.ScanIdentifyData
import com.torrerix.component.fragment.ScanFragment
import com.torrerix.component.fragment.ScanIdentifyFragment
import com.branevan.game.utils.util.KVUtil
import unnamed.StringDecoder

class ScanIdentifyView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): JsonBaseView(context, attrs) {

    init {
        id = View.generateViewId()
    }

    private var hasHome = true
    private var scanIdentifyData: ScanIdentifyData? = null

    override fun onResume() {

    }

    private fun showScan() {
        val fragment: Fragment = if (hasHome){
            ScanFragment()
        }else{
            ScanIdentifyFragment()
        }
        val bundle = Bundle()
        if (scanIdentifyData != null){
            bundle.putSerializable(StringDecoder.huren(""), scanIdentifyData)
        }
        fragment.arguments = bundle

        requireFragment().childFragmentManager.beginTransaction().add(id, fragment).commitAllowingStateLoss()
    }

    override fun onCreate() {
        showScan()
    }

    override fun onPause() {

    }

    override fun setDataJson(dataJson: String) {
        scanIdentifyData = Gson().fromJson(dataJson, ScanIdentifyData::class.java)
        hasHome = scanIdentifyData?.hasHome?:true


        KVUtil.getInstance().putInt(StringDecoder.huren(""), scanIdentifyData?.maxScan?:3)
    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataListJson(dataListJson: String) {

    }
}
