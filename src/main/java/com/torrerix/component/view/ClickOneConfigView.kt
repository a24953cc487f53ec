package com.torrerix.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

/** The one-point auto-clicker overlay: one marker, tapped as ClickTestConfigActivity sets when run. */
@SuppressLint("ViewConstructor")
class ClickOneConfigView(context: Context) : ClickOverlay(context) {

    companion object {
        private var shown: ClickOneConfigView? = null

        fun show(context: Context) {
            hide()
            shown = ClickOneConfigView(context).apply {
                attach()
                addMarker()
            }
        }

        fun hide() {
            shown?.detach()
            shown = null
        }
    }

    init {
        binding.clickAdd.visibility = View.GONE
        binding.clickSave.visibility = View.GONE
        binding.clickClose.setOnClickListener { hide() }
    }
}
