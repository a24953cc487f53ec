/*
 * Sets up a BaseDialog layout from the constructor values: Glide loads the picture from imgUrl,
 * the title and text are set as given, and the button takes the themeColor tint.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.torrerix.component.databinding.ComponentDialogAuthenticationResultBinding
import com.bumptech.glide.Glide

/** The real-name check's outcome: image, title and text; its button runs onConfirm. */
class AuthenticationResultDialog(
    context: Context,
    private val title: String,
    private val content: String,
    private val imgUrl: String,
    private val themeColor: String,
    private val onConfirm: () -> Unit,
) : BaseDialog<ComponentDialogAuthenticationResultBinding>(context) {

    override fun createViewBinding() = ComponentDialogAuthenticationResultBinding.inflate(LayoutInflater.from(context))

    override fun onViewInflate() {
        Glide.with(context).load(imgUrl).into(binding.ivImg)
        binding.tvTitle.text = title
        binding.tvContent.text = content
        // themeColor must be a string that Color.parseColor accepts, such as "#RRGGBB". Any other
        // string throws while the dialog is being created.
        binding.btnConfirm.setBackgroundColor(Color.parseColor(themeColor))
        binding.btnConfirm.setOnClickListener {
            // The dialog closes before onConfirm runs, so the callback is free to open the next
            // screen or dialog.
            dismiss()
            onConfirm()
        }
    }
}
