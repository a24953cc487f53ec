package com.torrerix.component.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.torrerix.component.data.BaseJsonViewData

object JsonBaseUtils {

    fun setBackGround(data: BaseJsonViewData,view: View) {
        if (data.bgImgUrl.isNotBlank()) {
            GlideUtils.setBackgroundImg(data.bgImgUrl, view)
        } else if (data.bgColorStart.isNotBlank() && data.bgColorEnd.isNotBlank()) {
            view.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor(data.bgColorStart),
                    Color.parseColor(data.bgColorEnd)
                )
            )
        }
    }

}
