/*
 * Glide loads the background from bgImgUrl, and the start button takes the themeColor tint.
 * Pressing the button closes the dialog before start runs, so start may open the next screen.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.torrerix.component.databinding.ComponentDialogStartAuthenticationBinding
import com.bumptech.glide.Glide

/** Asks the user to start the real-name check; its button starts it. */
class StartAuthenticationDialog(
    context: Context,
    private val themeColor: String,
    private val bgImgUrl: String,
    private val start: () -> Unit,
) : BaseDialog<ComponentDialogStartAuthenticationBinding>(context) {

    override fun createViewBinding() = ComponentDialogStartAuthenticationBinding.inflate(LayoutInflater.from(context))

    override fun onViewInflate() {
        Glide.with(context).load(bgImgUrl).into(binding.ivBg)
        // themeColor must parse with Color.parseColor, for example "#RRGGBB", or the dialog fails
        // while being created.
        binding.btnStart.setBackgroundColor(Color.parseColor(themeColor))
        binding.btnStart.setOnClickListener {
            dismiss()
            start()
        }
    }
}
