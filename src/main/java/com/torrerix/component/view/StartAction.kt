package com.torrerix.component.view

import android.widget.Toast
import unnamed.StringDecoder

class StartAction(private val view: FloatingWindowView) :
    () -> Unit {
    override fun invoke() {
            //判断倒计时模式下是否设置了时间
            if (FloatingWindowView.type == 1 && FloatingWindowView.startList.isEmpty()) {
                Toast.makeText(view.context, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
                return
            }
            //设置宽高
            FloatingWindowView.mWidth = (view.binding.floatingPreview.width * FloatingWindowView.size).toInt()
            FloatingWindowView.mHeight = (view.binding.floatingPreview.height * FloatingWindowView.size).toInt()
            FloatingWindowView.show(view.context)
            view.binding.floatingStart.text = StringDecoder.huren("")
    }
}
