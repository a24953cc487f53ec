package com.torrerix.component.view

import android.graphics.Color
import android.view.View
import com.torrerix.component.data.FloatWindowData
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class PreviewUpdater(private val view: FloatingWindowView) :
    (FloatWindowData, Float) -> Unit {
    override fun invoke(floatData: FloatWindowData, transparent: Float) {
            if (floatData.bgImg.isNotBlank()) {
                if (floatData.bgImg.startsWith(StringDecoder.huren(""))) {
                    view.binding.floatingPreview.setBackgroundColor(Color.parseColor(floatData.bgImg))
                    view.binding.floatingIv.visibility = View.GONE
                } else {
                    Glide.with(view.context.applicationContext).load(floatData.bgImg)
                        .into(view.binding.floatingIv)
                    view.binding.floatingIv.visibility = View.VISIBLE
                }
            }
            view.binding.floatingPreview.alpha = transparent
            view.changeTvStyle(floatData)
            FloatingWindowView.transparent = transparent
            FloatingWindowView.floatData = floatData
    }
}
