package com.torrerix.component.view

import android.util.Log
import android.view.View
import com.torrerix.component.util.LocationUtil
import unnamed.StringDecoder

/**
 * 当前位置点击动作
 */
class CurrentLocationClickAction(private val module: WeatherModule) : () -> Unit {
    override fun invoke() {
        module.binding.requestLayout.visibility = View.GONE
        try {
            val location = LocationUtil.getCurrentLocationLatLng(module.context)
            module.location.value = location
        } catch (e: Exception) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e)
            module.showToast(StringDecoder.decode(""))
        }
    }
}
